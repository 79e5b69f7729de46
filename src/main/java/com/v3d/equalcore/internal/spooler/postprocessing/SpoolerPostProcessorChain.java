package com.v3d.equalcore.internal.spooler.postprocessing;

import com.v3d.equalcore.internal.spooler.postprocessing.processors.PostProcessor;
import com.v3d.equalcore.internal.spooler.exceptions.SpoolerPostProcessingException;

import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * Each chain records every file it produces. Call cleanup only after the final file is no longer
 * needed, because it deletes that file too.
 */
public class SpoolerPostProcessorChain {

    /**
     * List of processors
     */
    private final List<PostProcessor> processors;

    /**
     * Processors results
     */
    private final ArrayList<Pair<String, SpoolerFile>> results;

    /**
     * Constructor.
     * @param processors to apply on file
     */
    public SpoolerPostProcessorChain(List<PostProcessor> processors) {
        // Takes a copy so that later changes to the caller's list do not change the order of
        // processing.
        this.processors = new ArrayList<>(processors);
        this.results = new ArrayList<>();
    }

    /**
     * Apply each processor to file.
     * @param destinationFolder folder receiving the processed files
     * @param file to process
     * @return the file produced by the last processor
     * @throws SpoolerPostProcessingException
     */
    public SpoolerFile process(File destinationFolder, File file) throws SpoolerPostProcessingException {
        SpoolerFile spoolerFile = new SpoolerFile.Builder(file).build();

        for(PostProcessor processor: processors){
            // Each processor receives the output of the previous one, so the order of the list
            // decides the tag order and the file name.
            spoolerFile = processor.process(destinationFolder, spoolerFile);
            // The results keep building up across calls to process and are never cleared.
            results.add(new Pair<>(processor.name(), spoolerFile));
        }

        return spoolerFile;
    }

    /**
     * Perform cleanup.
     */
    public void cleanup() {
        for(Pair<String, SpoolerFile> result: results){
            // The original input file is never recorded, so it is not deleted. Only the files the
            // processors produced are removed.
            File f = result.second.file;
            if(!f.delete()){
                LogUtil.warn("SpoolerFilePostProcessorsChain", "Failed to delete " + f.getName());
                // Files that cannot be deleted now are queued for deletion when the JVM exits, as
                // a fallback.
                f.deleteOnExit();
            }

        }

    }
}
