/*
 * Adds nothing to GsmAsuLevelExtractor, so all behavior is inherited.
 */
package com.v3d.android.library.radio.radio.sample.lte;

public final class SampleLteSignal extends GsmAsuLevelExtractor {
}
