package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxInfo implements GatewayResponse
{
    /**
     * Strings are stored as received and may be null.
     */
    public final String mSerialNumber;
    public final String mModel;
    public final String mFirmwareVersion;
    /**
     * Boxed Integer: uptime and boot count may be null when absent.
     */
    public final Integer mUptime;
    public final Integer mNumberOfBoots;

    public BboxInfo(final String pSerialNumber,
        final String pModel,
        final String pFirmwareVersion,
        final Integer pUptime,
        final Integer pNumberOfBoots)
    {
        mSerialNumber = pSerialNumber;
        mModel = pModel;
        mFirmwareVersion = pFirmwareVersion;
        mUptime = pUptime;
        mNumberOfBoots = pNumberOfBoots;
    }

    @Override
    public String toString()
    {
        return "BboxInfo{" +
            "mSerialNumber='" + mSerialNumber + '\'' +
            ", mModel='" + mModel + '\'' +
            ", mFirmwareVersion='" + mFirmwareVersion + '\'' +
            ", mUptime=" + mUptime +
            ", mNumberOfBoots=" + mNumberOfBoots +
            '}';
    }
}
