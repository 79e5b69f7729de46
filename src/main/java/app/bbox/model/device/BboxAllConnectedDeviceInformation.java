package app.bbox.model.device;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;
import java.util.List;

public class BboxAllConnectedDeviceInformation implements GatewayResponse
{
    /**
     * The list is stored as given, not copied; it may be empty or null.
     */
    public final List<BboxDeviceInformation> mDevicesInformation;

    public BboxAllConnectedDeviceInformation(final List<BboxDeviceInformation> pDevicesInformation)
    {
        mDevicesInformation = pDevicesInformation;
    }

    @Override
    public String toString()
    {
        return "BboxAllConnectedDeviceInformation{" +
            "mDevicesInformation=" + mDevicesInformation +
            '}';
    }
}
