/*
 * Returns a file suffix chosen from a processed SpoolerFile's state.
 */
package com.v3d.equalcore.internal.spooler.postprocessing.suffix;

import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;

public interface SuffixResolver {
    String suffixFor(SpoolerFile spoolerFile);
}
