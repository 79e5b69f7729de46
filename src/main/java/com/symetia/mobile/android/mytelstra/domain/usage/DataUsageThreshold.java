package com.symetia.mobile.android.mytelstra.domain.usage;

import java.io.Serializable;

/**
 * Plain holder for a usage percentage and whether the top threshold was passed; both default to 0
 * and false.
 */
public class DataUsageThreshold implements Serializable{

    private static final long serialVersionUID = 1L;


    private boolean maxThresholdExceeded = false;

    private int percentage;

    /**
     * @return the percentage
     */
    public int getPercentage() {
        return percentage;
    }

    /**
     * @return the maxThresholdExceeded
     */
    public boolean isMaxThresholdExceeded() {
        return maxThresholdExceeded;
    }

    /**
     * @param maxThresholdExceeded the maxThresholdExceeded to set
     */
    public void setMaxThresholdExceeded(boolean maxThresholdExceeded) {
        this.maxThresholdExceeded = maxThresholdExceeded;
    }

    /**
     * @param percentage the percentage to set
     */
    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
