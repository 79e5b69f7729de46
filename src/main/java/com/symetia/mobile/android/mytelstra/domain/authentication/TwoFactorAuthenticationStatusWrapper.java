/*
 * Unwraps a JSON object of the form {"TwoFactorAuthenticationStatus": {"status": ...}} into a
 * TwoFactorAuthenticationStatus through getDomain, while create builds the same nesting from a
 * status value.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

import java.io.Serializable;

public class TwoFactorAuthenticationStatusWrapper implements Serializable, DomainWrapper<TwoFactorAuthenticationStatus> {
    public static TwoFactorAuthenticationStatusWrapper create(TwoFactorAuthenticationStatus status) {
        TwoFactorAuthenticationStatusWrapper w = new TwoFactorAuthenticationStatusWrapper();
        w.wrapper = new StatusWrapperObject(status);
        return w;
    }

    /**
     * Only create or Gson can build it, since both the class and its constructor are private.
     */
    private static class StatusWrapperObject implements Serializable {
        @SerializedName("status")
        TwoFactorAuthenticationStatus status;

        private StatusWrapperObject(TwoFactorAuthenticationStatus status) {
            this.status = status;
        }
    }

    @SerializedName("TwoFactorAuthenticationStatus")
    StatusWrapperObject wrapper;

    @Override
    public TwoFactorAuthenticationStatus getDomain() {
        // Returns null when the outer key was absent and also when status was missing, so callers
        // see the same null in both cases.
        return wrapper == null ? null : wrapper.status;
    }
}
