package com.v3d.equalcore.internal.provider.impl.connection.model;

import java.io.Serializable;

/**
 * This class provide information about apn and service type.
 */

public class ApnModel implements Serializable{

    /**
     * Apn label.
     */
    private final String mApnLabel;
    /**
     * Apn type
     */
    private final int mType;

    /**
     * Apn constructor
     * @param label the apn label
     * @param type the apn type
     */
    public ApnModel(String label, int type) {
        // Both fields are final, so an instance cannot change after construction.
        mApnLabel = label;
        mType =type;
    }

    /**
     * @return APN label
     */
    public String getApnLabel(){
        return mApnLabel;
    }
    /**
     * The type appears only in this text; it has no getter.
     */
    @Override
    public String toString() {
        return  "[Label:" + mApnLabel +
                " , Type:"+mType + "]";
    }
}
