/*
 * Ten constants for SIM card state, such as absent, PIN or PUK required, ready, and card errors.
 */
package com.v3d.android.library.radio.sim;

public enum SimStatus {
    UNKNOWN,
    ABSENT,
    NETWORK_LOCKED,
    PIN_REQUIRE,
    PUK_REQUIRE,
    READY,
    NOT_READY,
    PERMANENTLY_DISABLED,
    CARD_IO_ERROR,
    CARD_RESTRICTED
}
