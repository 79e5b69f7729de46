/*
 * Inherits RssiToDbmShifted's RSSI-to-dBm conversion unchanged; the type parameter is unused.
 */
package com.v3d.android.library.radio.radio.source.converter.wcdma;

public final class ValueToTenthAlt<S> extends RssiToDbmShifted { }
