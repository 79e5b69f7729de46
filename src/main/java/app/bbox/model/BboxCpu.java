package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxCpu implements GatewayResponse
{
    /**
     * Boxed Long values, so any counter may be null and must be checked before unboxing.
     */
    public final Long mTotal;
    public final Long mUser;
    public final Long mNice;
    public final Long mSystem;
    public final Long mIO;
    public final Long mIdle;
    public final Long mIRQ;

    public BboxCpu(final Long pTotal,
        final Long pUser,
        final Long pNice,
        final Long pSystem,
        final Long pIO,
        final Long pIdle,
        final Long pIRQ)
    {
        mTotal = pTotal;
        mUser = pUser;
        mNice = pNice;
        mSystem = pSystem;
        mIO = pIO;
        mIdle = pIdle;
        mIRQ = pIRQ;
    }

    @Override
    public String toString()
    {
        return "BboxCpu{" +
            "mTotal=" + mTotal +
            ", mUser=" + mUser +
            ", mNice=" + mNice +
            ", mSystem=" + mSystem +
            ", mIO=" + mIO +
            ", mIdle=" + mIdle +
            ", mIRQ=" + mIRQ +
            '}';
    }
}
