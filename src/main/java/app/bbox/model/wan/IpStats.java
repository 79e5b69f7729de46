package app.bbox.model.wan;

public class IpStats
{
    /**
     * Counters are boxed and may be null, while the two bandwidth fields are primitive int with no
     * missing state.
     */
    public final Long mPackets;
    public final Long mBytes;
    public final Long mPacketsErrors;
    public final Long mPacketsDiscards;
    public final int mAvailableBandwidth;
    public final int mMaxBandwidth;

    public IpStats(final Long pPackets,
        final Long pBytes,
        final Long pPacketsErrors,
        final Long pPacketsDiscards,
        final int pAvailableBandwidth,
        final int pMaxBandwidth)
    {
        mPackets = pPackets;
        mBytes = pBytes;
        mPacketsErrors = pPacketsErrors;
        mPacketsDiscards = pPacketsDiscards;
        mAvailableBandwidth = pAvailableBandwidth;
        mMaxBandwidth = pMaxBandwidth;
    }

    @Override
    public String toString()
    {
        return "IpStats{" +
            "mPackets=" + mPackets +
            ", mBytes=" + mBytes +
            ", mPacketsErrors=" + mPacketsErrors +
            ", mPacketsDiscards=" + mPacketsDiscards +
            ", mAvailableBandwidth=" + mAvailableBandwidth +
            ", mMaxBandwidth=" + mMaxBandwidth +
            '}';
    }
}
