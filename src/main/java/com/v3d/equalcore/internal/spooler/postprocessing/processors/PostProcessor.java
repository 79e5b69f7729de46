/*
 * A spooler chain step: turns a SpoolerFile into a new one under the given folder; name labels the
 * step.
 */
package com.v3d.equalcore.internal.spooler.postprocessing.processors;

import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;
import com.v3d.equalcore.internal.spooler.exceptions.SpoolerPostProcessingException;

import java.io.File;

public interface PostProcessor {

    SpoolerFile process(File parent, SpoolerFile spoolerFile) throws SpoolerPostProcessingException;

    String name();
}
