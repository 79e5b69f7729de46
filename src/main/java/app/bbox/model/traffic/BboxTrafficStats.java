package app.bbox.model.traffic;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

import java.util.List;

/**
 * A WAN traffic graph (downstream or upstream) as read from the gateway's graph endpoints: the
 * graph type, the sampling rate, the kept samples in order and the last value.
 */
public class BboxTrafficStats implements GatewayResponse
{
    /**
     * Boxed values, so a field the gateway did not send is null.
     */
    public final Integer mType;
    public final Long mRate;
    public final List<GraphSample> mSamples;
    public final Long mLast;

    public BboxTrafficStats(final Integer pType,
        final Long pRate,
        final List<GraphSample> pSamples,
        final Long pLast)
    {
        mType = pType;
        mRate = pRate;
        mSamples = pSamples;
        mLast = pLast;
    }

    @Override
    public String toString()
    {
        return "BboxTrafficStats{" +
            "mType=" + mType +
            ", mRate=" + mRate +
            ", mSamples=" + mSamples +
            ", mLast=" + mLast +
            '}';
    }
}
