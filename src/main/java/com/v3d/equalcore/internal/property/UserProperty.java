package com.v3d.equalcore.internal.property;

import com.v3d.equalcore.internal.exception.EQTechnicalException;

/**
 * Answer to the setting of a user property (a coupon code sent to the back end).
 */
public interface UserProperty {

    /**
     * The property was accepted.
     */
    void onSuccess();

    /**
     * The property could not be set.
     */
    void onFailure(EQTechnicalException exception);
}
