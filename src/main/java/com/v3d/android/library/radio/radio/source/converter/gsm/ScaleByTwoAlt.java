/*
 * Reuses ScaleByTwo unchanged under the GSM converter package.
 */
package com.v3d.android.library.radio.radio.source.converter.gsm;

import com.v3d.android.library.radio.radio.source.converter.common.ScaleByTwo;

public final class ScaleByTwoAlt<S> extends ScaleByTwo<S> { }
