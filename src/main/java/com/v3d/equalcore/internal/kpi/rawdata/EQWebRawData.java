package com.v3d.equalcore.internal.kpi.rawdata;

import com.v3d.equalcore.internal.kpi.EQRawDataBase;

/**
 * Raw web test sample that holds only a URL.
 */
public class EQWebRawData extends EQRawDataBase {

    /**
     * Serial Version
     */
    private static final long serialVersionUID = 1L;


    /**
     * Url
     */
    private String mUrl = null;


    /**
     * Constructor
     *
     * @param pUrl : Test URL
     */
    public EQWebRawData(String pUrl) {
        mUrl = pUrl;
    }

    /**
     * Get the URL
     */
    public String getUrl() {
        // A null URL reads as backslash-N, the same marker EQVideoRawData uses.
        return mUrl != null ? mUrl : "\\N";
    }

    @Override
    public int getId() {
        return -1;
    }

    /**
     * @param pUrl the URL to set
     */
    public void setUrl(String pUrl) {
        mUrl = pUrl;
    }
}
