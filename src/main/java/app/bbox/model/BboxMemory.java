package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxMemory implements GatewayResponse
{
    /**
     * Values are not checked; free is not guaranteed to be at most total.
     */
    public final long mTotal;
    public final long mFree;

    public BboxMemory(final long pTotal, final long pFree)
    {
        mTotal = pTotal;
        mFree = pFree;
    }

    @Override
    public String toString()
    {
        return "BboxMemory{" +
            "mTotal=" + mTotal +
            ", mFree=" + mFree +
            '}';
    }
}
