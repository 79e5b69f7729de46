/*
 * Adds nothing to GsmTimingAdvanceExtractor, so all behavior is inherited.
 */
package com.v3d.android.library.radio.radio.sample.lte;

public final class SampleLteCell extends GsmTimingAdvanceExtractor {
}
