/*
 * Adds nothing to LteTimingAdvanceExtractor, so all behavior is inherited.
 */
package com.v3d.android.library.radio.radio.lte.extractor;

public final class SampleUmtsCell extends LteTimingAdvanceExtractor {
}
