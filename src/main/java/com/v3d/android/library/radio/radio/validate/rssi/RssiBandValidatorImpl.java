/*
 * Adds nothing to RssiBandValidator, so it accepts -113 through -44 inclusive.
 */
package com.v3d.android.library.radio.radio.validate.rssi;

public final class RssiBandValidatorImpl<S> extends RssiBandValidator<S> {
}
