package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class BboxXdslInfo implements GatewayResponse
{
    /**
     * Modulation is kept as raw text; every other field is a primitive int, so a missing value
     * cannot be told apart from 0.
     */
    public final String mModulation;
    public final int mSyncCount;
    public final int mDownInterleaveDelay;
    public final int mDownNoise;
    public final int mDownGinp;
    public final int mDownPower;
    public final int mDownBitrate;
    public final int mDownAttenuation;
    public final int mUpInterleaveDelay;
    public final int mUpNoise;
    public final int mUpGinp;
    public final int mUpPower;
    public final int mUpBitrate;
    public final int mUpAttenuation;

    /**
     * Down values must be passed before up values, each group in the same order: interleave delay,
     * noise, ginp, power, bitrate, attenuation.
     */
    public BboxXdslInfo(final String pModulation,
        final int pSyncCount,
        final int pDownInterleaveDelay,
        final int pDownNoise,
        final int pDownGinp,
        final int pDownPower,
        final int pDownBitrate,
        final int pDownAttenuation,
        final int pUpInterleaveDelay,
        final int pUpNoise,
        final int pUpGinp,
        final int pUpPower,
        final int pUpBitrate,
        final int pUpAttenuation)
    {
        mModulation = pModulation;
        mSyncCount = pSyncCount;
        mDownInterleaveDelay = pDownInterleaveDelay;
        mDownNoise = pDownNoise;
        mDownGinp = pDownGinp;
        mDownPower = pDownPower;
        mDownBitrate = pDownBitrate;
        mDownAttenuation = pDownAttenuation;
        mUpInterleaveDelay = pUpInterleaveDelay;
        mUpNoise = pUpNoise;
        mUpGinp = pUpGinp;
        mUpPower = pUpPower;
        mUpBitrate = pUpBitrate;
        mUpAttenuation = pUpAttenuation;
    }

    @Override
    public String toString()
    {
        return "BboxXdslInfo{" +
            "mModulation='" + mModulation + '\'' +
            ", mSyncCount=" + mSyncCount +
            ", mDownInterleaveDelay=" + mDownInterleaveDelay +
            ", mDownNoise=" + mDownNoise +
            ", mDownGinp=" + mDownGinp +
            ", mDownPower=" + mDownPower +
            ", mDownBitrate=" + mDownBitrate +
            ", mDownAttenuation=" + mDownAttenuation +
            ", mUpInterleaveDelay=" + mUpInterleaveDelay +
            ", mUpNoise=" + mUpNoise +
            ", mUpGinp=" + mUpGinp +
            ", mUpPower=" + mUpPower +
            ", mUpBitrate=" + mUpBitrate +
            ", mUpAttenuation=" + mUpAttenuation +
            '}';
    }
}
