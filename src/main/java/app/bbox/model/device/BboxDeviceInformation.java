package app.bbox.model.device;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxDeviceInformation implements GatewayResponse
{
    /**
     * int rather than boolean; DeviceParser only accepts values >= 0.
     */
    public final int mActive;
    public final String mHostname;
    public final String mLinkType;
    public final String mIpAddress;
    public final String mMacAddress;
    /**
     * Null for wired devices, or when the wireless data has no band.
     */
    public final BboxWirelessInformation mBboxWirelessInformation;

    public BboxDeviceInformation(final int pActive,
        final String pHostname,
        final String pLinkType,
        final String pIpAddress,
        final String pMacAddress,
        final BboxWirelessInformation pBboxWirelessInformation)
    {
        mActive = pActive;
        mHostname = pHostname;
        mLinkType = pLinkType;
        mIpAddress = pIpAddress;
        mMacAddress = pMacAddress;
        mBboxWirelessInformation = pBboxWirelessInformation;
    }

    @Override
    public String toString()
    {
        return "BboxDeviceInformation{" +
            "mActive=" + mActive +
            ", mHostname='" + mHostname + '\'' +
            ", mLinkType='" + mLinkType + '\'' +
            ", mIpAddress='" + mIpAddress + '\'' +
            ", mMacAddress='" + mMacAddress + '\'' +
            ", mBboxWirelessInformation=" + mBboxWirelessInformation +
            '}';
    }

    /**
     * List enum of type of LAN connectivity
     */
    public enum LinkType
    {
        ETHERNET("ethernet"),
        WIFI("wifi"),
        PLC("plc"), // power line
        /**
         * UNKNOWN has a null value, so it cannot be matched by comparing value strings with equals
         * on it.
         */
        UNKNOWN(null);

        public final String value;

        LinkType(String value)
        {
            this.value = value;
        }
    }
}
