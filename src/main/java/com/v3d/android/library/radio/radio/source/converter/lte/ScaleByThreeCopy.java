/*
 * Reuses ScaleByThree unchanged under the LTE converter package.
 */
package com.v3d.android.library.radio.radio.source.converter.lte;

import com.v3d.android.library.radio.radio.source.converter.common.ScaleByThree;

public final class ScaleByThreeCopy<S> extends ScaleByThree<S> { }
