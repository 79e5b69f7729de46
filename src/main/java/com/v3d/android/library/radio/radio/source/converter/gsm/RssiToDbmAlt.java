/*
 * Reuses the RssiToDbm conversion unchanged; the type parameter is unused.
 */
package com.v3d.android.library.radio.radio.source.converter.gsm;

public final class RssiToDbmAlt<S> extends RssiToDbm { }
