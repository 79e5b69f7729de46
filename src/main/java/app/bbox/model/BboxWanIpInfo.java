package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxWanIpInfo implements GatewayResponse
{
    /**
     * Address fields are kept as plain strings with no format check.
     */
    public final String mIpAddress;
    /**
     * Raw text, not a WanAccessType; matching it against the enum values is left to the caller.
     */
    public final String mType;
    public final String mPrimaryDnsAddress;
    public final String mSecondaryDnsAddress;

    public BboxWanIpInfo(String pAddress,
        String pType,
        String pPrimary,
        String pSecondary)
    {
        mIpAddress = pAddress;
        mType = pType;
        mPrimaryDnsAddress = pPrimary;
        mSecondaryDnsAddress = pSecondary;
    }

    @Override
    public String toString()
    {
        return "BboxWanIpInfo{" +
            "mIpAddress='" + mIpAddress + '\'' +
            ", mType='" + mType + '\'' +
            ", mPrimaryDnsAddress='" + mPrimaryDnsAddress + '\'' +
            ", mSecondaryDnsAddress='" + mSecondaryDnsAddress + '\'' +
            '}';
    }

    /**
     * List enum of type of WAN connectivity
     */
    public enum WanAccessType
    {
        /**
         * Values are lower-case tokens, for example "adsl2+" for ADSL2PLUS.
         */
        FTTH("ftth"), // WAN fiber
        XDSL("xdsl"),
        FTTLA("fttla"),
        ADSL("adsl"),
        ADSL2("adsl2"),
        ADSL2PLUS("adsl2+"),
        VDSL("vdsl"),
        VDSL2("vdsl2"), // DSL WAN
        /**
         * UNKNOWN has a null value, so toString returns null for it and string concatenation
         * prints "null".
         */
        UNKNOWN(null);

        public final String value;

        WanAccessType(String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return value;
        }
    }
}
