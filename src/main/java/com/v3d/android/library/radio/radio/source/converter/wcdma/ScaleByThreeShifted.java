/*
 * Reuses ScaleByThree unchanged under the WCDMA converter package.
 */
package com.v3d.android.library.radio.radio.source.converter.wcdma;

import com.v3d.android.library.radio.radio.source.converter.common.ScaleByThree;

public final class ScaleByThreeShifted<S> extends ScaleByThree<S> {}
