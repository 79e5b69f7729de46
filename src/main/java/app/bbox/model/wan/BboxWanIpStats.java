package app.bbox.model.wan;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxWanIpStats implements GatewayResponse
{

    /**
     * Receive and transmit sides; either may be null.
     */
    public final IpStats mRx;
    public final IpStats mTx;

    public BboxWanIpStats(final IpStats rx,
        final IpStats tx)
    {
        mRx = rx;
        mTx = tx;
    }

    @Override
    public String toString()
    {
        return "BboxWanIpStats{" +
            "mRx=" + mRx +
            ", mTx=" + mTx +
            '}';
    }
}
