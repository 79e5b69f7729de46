/*
 * Reports an activation outcome: surrogate cache details on success, or a text message on failure.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;

public interface ActivationResultListener {

    void onSuccess(final SurrogateCacheDetails surrogate);

    void onFailure(final String message);

}
