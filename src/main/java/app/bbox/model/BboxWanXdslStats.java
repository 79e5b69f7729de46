package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxWanXdslStats implements GatewayResponse
{
    /**
     * Stored as long, but the constructor takes int, so values are limited to the int range.
     */
    public final long mLocalFec;
    public final long mRemoteFec;
    public final long mLocalCrc;
    public final long mRemoteCrc;
    public final long mLocalHec;
    public final long mRemoteHec;

    public BboxWanXdslStats(final int pLocalFec,
        final int pRemoteFec,
        final int pLocalCrc,
        final int pRemoteCrc,
        final int pLocalHec,
        final int pRemoteHec)
    {
        mLocalFec = pLocalFec;
        mRemoteFec = pRemoteFec;
        mLocalCrc = pLocalCrc;
        mRemoteCrc = pRemoteCrc;
        mLocalHec = pLocalHec;
        mRemoteHec = pRemoteHec;
    }

    @Override
    public String toString()
    {
        return "BboxWanXdslStats{" +
            "mLocalFEC=" + mLocalFec +
            ", mRemoteFEC=" + mRemoteFec +
            ", mLocalCRC=" + mLocalCrc +
            ", mRemoteCRC=" + mRemoteCrc +
            ", mLocalHEC=" + mLocalHec +
            ", mRemoteHEC=" + mRemoteHec +
            '}';
    }
}
