/*
 * Finds, reads and names the post-processing tracker files kept in a "processing" folder under the
 * app's internal files directory. Each listing or path lookup first makes sure the folder exists.
 * Every file ending in ".ppk" is decoded as a Wire `PostProcessingTracker` message and wrapped in
 * a `KpiPostProcessingTrackerFile`. Files that are missing or fail to decode are logged and left
 * out of the result.
 */
package com.v3d.equalcore.internal.kpi.postprocessing;

import android.content.Context;

import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

public class KpiPostProcessingFileUtils {

    /**
     * Log tag
     */
    private static final String TAG = "V3D-KPI-POSTPROCESSING";

    /**
     * Post-processing file extension
     */
    private static final String FILE_EXTENSION = ".ppk";

    /**
     * Application context
     */
    private final Context mContext;

    /**
     * Post-processing store folder
     */
    private static final String POST_PROCESSING_DIR = "/processing";

    /**
     * Constructor
     * @param pContext Context
     */
    public KpiPostProcessingFileUtils(Context pContext)
    {
        mContext = pContext;
    }

    /**
     * Get a File instance attached to the post-processing store folder
     *
     * @return the store folder
     */
    private File getPostProcessingFolder() {
        // Create the post-processing folder if it doesn't exist
        File lOutputFolder = new File(mContext.getFilesDir() + POST_PROCESSING_DIR);
        // The folder is created on demand, so a fresh install can list it or build a path in it
        // without a separate setup step.
        if (!lOutputFolder.exists()) {
            lOutputFolder.mkdirs();
        }

        //Return the file
        return lOutputFolder;
    }

    /**
     * Return a list of tracker files waiting for post-processing
     * @param pRecordStoreFolder Folder to search
     * @return List of files
     */
    private List<KpiPostProcessingTrackerFile> getWaitingForPostProcessingFiles(File pRecordStoreFolder) {

        // Get the list of files
        List<KpiPostProcessingTrackerFile> kpiPostProcessingTrackerFileList = new ArrayList<>();
        // Only the name's ending is checked: "abc.ppk" is kept, while "abc.ppk.tmp" and "abc" are
        // ignored.
        File[] lFiles = pRecordStoreFolder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(FILE_EXTENSION);
            }
        });

        // `listFiles` returns null when the path is not a readable directory, and the result is
        // then an empty list. An empty folder gives an empty array, so it reaches the loop and
        // does not log the "no files" message.
        if(lFiles != null) {
            for (File lFile : lFiles) {
                LogUtil.verbose(TAG, "Found " + lFile.getName() + " files waiting for post-processing");

                // A null here means the file could not be read, so the returned list can be
                // shorter than the number of files found.
                KpiPostProcessingTrackerFile fileInfo = getPostProcessingTrackerFile(lFile);

                if (fileInfo != null) {
                    kpiPostProcessingTrackerFileList.add(fileInfo);
                }
            }
        } else {
            LogUtil.verbose(TAG, "Found no files waiting for post-processing");
        }

        return kpiPostProcessingTrackerFileList;
    }

    /**
     * For example, "abc" maps to <filesDir>/processing/abc.ppk; this only builds the path and does
     * not create the file.
     */
    public File getPostProcessingFileForName(String fileName){
        return new File(getPostProcessingFolder(), fileName + FILE_EXTENSION);
    }

    public List<KpiPostProcessingTrackerFile> getPostProcessingTrackerFile() {
        return getWaitingForPostProcessingFiles(getPostProcessingFolder());
    }

    private KpiPostProcessingTrackerFile getPostProcessingTrackerFile(File file) {
        // The file can disappear between listing and reading, and in that case null is returned.
        if (file.exists()) {
            try {
                FileInputStream postProcessorFileInputStream = new FileInputStream(file);
                PostProcessingTracker postProcessingTracker = PostProcessingTracker.ADAPTER.decode(postProcessorFileInputStream);
                LogUtil.verbose(TAG, "Decoded file with kpi : "+postProcessingTracker.kpi);
                return new KpiPostProcessingTrackerFile(file, postProcessingTracker);
            } catch (IOException ex){
                // On a read or decode error the tag is the class name rather than TAG, and null is
                // returned.
                LogUtil.warning("KpiPostProcessingFileUtils", ex.getMessage());
            }
        }

        return null;
    }
}
