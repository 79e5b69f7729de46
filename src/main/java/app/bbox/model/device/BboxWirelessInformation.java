package app.bbox.model.device;

/**
 * Band is always non-null when built by DeviceParser; the other three may be null.
 */
public class BboxWirelessInformation
{
    public final String mBand;
    public final Integer mRSSI;
    public final Integer mMCS;
    public final Integer mRate;

    public BboxWirelessInformation(final String pBand,
        final Integer pRSSI,
        final Integer pMCS,
        final Integer pRate)
    {
        mBand = pBand;
        mRSSI = pRSSI;
        mMCS = pMCS;
        mRate = pRate;
    }

    @Override
    public String toString()
    {
        // RSSI is printed in quotes although it is a number.
        return "BboxWirelessInformation{" +
            "mBand='" + mBand + '\'' +
            ", mRSSI='" + mRSSI + '\'' +
            ", mMCS=" + mMCS +
            ", mRate=" + mRate +
            '}';
    }

    /**
     * List enum of type of wireless band
     */
    public enum WirelessBand
    {
        BAND_2_4GHz("2.4"),
        BAND_5GHz("5.0"),
        /**
         * UNKNOWN has a null value, so it has no string to match against.
         */
        UNKNOWN(null);

        public final String value;

        WirelessBand(String value)
        {
            this.value = value;
        }
    }
}
