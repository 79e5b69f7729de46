package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxDnsStats implements GatewayResponse
{
    /**
     * Fields are not final, so these values may be changed after construction.
     */
    public int mMinResponseTime;
    public int mMaxResponseTime;
    public int mAverageResponseTime;

    /**
     * No check is made that min <= average <= max.
     */
    public BboxDnsStats(int min, int max, int average)
    {
        mMinResponseTime = min;
        mMaxResponseTime = max;
        mAverageResponseTime = average;
    }

    @Override
    public String toString()
    {
        return "BboxDnsStats{" +
            "mMinResponseTime=" + mMinResponseTime +
            ", mMaxResponseTime=" + mMaxResponseTime +
            ", mAverageResponseTime=" + mAverageResponseTime +
            '}';
    }
}
