package com.v3d.equalcore.external.manager.result.data.full;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;

import java.io.Serializable;

/**
 * Sms data record
 *
 * @see EQCommonData
 */
public interface EQSmsData extends EQCommonData, Serializable {
    /**
     * the serial version id
     */
    long serialVersionUID = 1L;
}
