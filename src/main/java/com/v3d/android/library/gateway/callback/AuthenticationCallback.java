/*
 * Receives a single success flag for one authentication attempt.
 */
package com.v3d.android.library.gateway.callback;

public interface AuthenticationCallback {
    void onAuthResult(final boolean success);
}
