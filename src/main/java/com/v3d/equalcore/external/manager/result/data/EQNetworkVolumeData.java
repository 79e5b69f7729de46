package com.v3d.equalcore.external.manager.result.data;

/**
 * Data describing means implement the interface {@link EQNetworkVolumeData}
 *
 * @see EQEventData
 */
public interface EQNetworkVolumeData {

    /**
     * Get download volume done
     *
     * @return Download volume
     */
    long getDownloadVolume();

    /**
     * Get duration data transfer
     *
     * @return Duration
     */
    long getDuration();

    /**
     * Package name embedding this data usage
     *
     * @return Name of package
     */
    String getPackageName();

    /**
     * Get upload volume done
     *
     * @return Upload volume
     */
    long getUploadVolume();
}
