/*
 * Adds nothing to WcdmaAsuLevelExtractor, so all behavior is inherited.
 */
package com.v3d.android.library.radio.radio.sample.gsm;

public final class SampleGsmSignal extends WcdmaAsuLevelExtractor {
}
