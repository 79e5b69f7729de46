/*
 * Runs one spooler pass on a TaskExecutor and trims the spool folders by size and age limits read
 * from RoamingConfigState. runSpoolerTask moves spooled files into the outbox, deletes expired
 * files, then sends CSV and then protobuf KPIs, each through a SpoolerCore with its own
 * post-processor chain. When a protobuf send reports back, SpoolerSendListener calls
 * onSpoolerAttemptReturned, which checks the size limits and may trim the oldest files. The
 * settings are read as follows: getIndex is an absolute size limit in kilobytes, getLevel is a
 * percentage limit and getCount is an age limit in days. A value of 0 or less disables the size
 * limits and the per-file expiry check.
 */
package com.v3d.equalcore.internal.spooler2;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.spooler.KpiSpoolFolders;
import com.v3d.equalcore.internal.spooler.SpoolerCallback;
import com.v3d.equalcore.internal.spooler.SpoolerCore;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;
import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerPostProcessorChain;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.Base64PostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.EncryptionPostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.Lz4PostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.PostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.suffix.CsvSuffixResolver;
import com.v3d.equalcore.internal.spooler.postprocessing.suffix.ProtobufSuffixResolver;
import com.v3d.equalcore.internal.upload.KpiService;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase;
import k.e.b.a.log.LogUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Future;

/**
 * Sends the CSV and protobuf KPI files saved in the outbox folder and trims the spool folders
 * when their size or age limits are reached.
 */

public class SpoolerManager extends ContextWrapper
{
    /**
     * This logcat TAG.
     */
    private static final String TAG = "V3D-EQ-SPOOLER";

    /**
     * Runs the pass in runSpoolerTask and reports failures to a TaskFailureListener.
     */
    private final TaskExecutor executor;

    /**
     *  Spooler Web Service Wrapper.
     */
    private final KpiService endpoint;

    /**
     * Contains the storage limit settings.
     */
    private final RoamingConfigState settings;

    /**
     * Contains spool Size.
     */
    private final KpiSpoolFolders spoolStorage;

    /**
     * Gives access to the agent info manager.
     */
    private final ManagerRegistry managerRegistry;

    /**
     * Default value, also used as the lower bound of the configured limits.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * True if the encryption post-processor is applied to the sent KPIs, false otherwise.
     */
    private final boolean csvEnabled;

    /**
     * True if the LZ4 post-processor is applied to the sent proto KPIs, false otherwise.
     */
    private final boolean protoEnabled;

    /**
     * Handed unchanged to each SpoolerCore that this class creates.
     */
    private final Looper looper;

    /**
     * Only stores its arguments; no folder or network work starts until runSpoolerTask.
     */
    public SpoolerManager(Context context,
                          TaskExecutor executor,
                          KpiService endpoint,
                          RoamingConfigState settings,
                          KpiSpoolFolders spoolStorage,
                          ManagerRegistry managerRegistry,
                          boolean csvEnabled,
                          boolean protoEnabled,
                          Looper looper) {
        super(context);
        this.executor = executor;
        this.endpoint = endpoint;
        this.settings = settings;
        this.spoolStorage = spoolStorage;
        this.managerRegistry = managerRegistry;
        this.csvEnabled = csvEnabled;
        this.protoEnabled = protoEnabled;
        this.looper = looper;
    }

    /**
     * Deletes the oldest spool files according to the reached limit.
     * @param threshold 100 when the size limit is reached, 101 when the date limit is reached.
     */
    private void deleteOldestFiles(int threshold)
    {
        LogUtil.debug(TAG, "deleteOldestSpoolerFiles()");
        // 100 trims by size, with the run timed through SpoolCleanupAction; 101 deletes expired
        // files; any other value does nothing.
        switch (threshold)
        {
            case 100:
                LogUtil.debug(TAG, "Spooler Size threshold is reached");
                LogUtil.measureTime("flushOldestSpoolFiles()", new SpoolCleanupAction(this));
                break;

            case 101:
                LogUtil.debug(TAG, "Spooler Date threshold is reached");
                // Both the app-care folder and the outbox are cleaned, even though
                // checkDeleteKpiByDate only scans the outbox to decide.
                removeOldestDayFiles(spoolStorage.getSpoolOnAppCareFolder());
                removeOldestDayFiles(spoolStorage.getOutboxFolder());
                break;
        }
    }





    /**
     * Package-level static so the pass started by runSpoolerTask can call it with the manager.
     */
    static void sendProtoKpis(final SpoolerManager manager, final SpoolerResultListener listener) {
        if (manager.endpoint == null) {
            LogUtil.warning(TAG, "Can't be send Proto KPIs, endpoint of spooler webservice is null");
        } else {
            boolean csvEnabled = manager.csvEnabled;
            boolean protoEnabled = manager.protoEnabled;
            // The stages are added in order LZ4, encryption, Base64, and Base64 is always
            // appended. With both flags true the chain is [Lz4, Encryption, Base64]; with both
            // false it is [Base64] alone. Here csvEnabled switches on encryption for protobuf
            // files as well.
            final ArrayList<PostProcessor> pipeline = new ArrayList<>();
            if (protoEnabled) {
                pipeline.add(new Lz4PostProcessor());
            }
            if (csvEnabled) {
                pipeline.add(new EncryptionPostProcessor());
            }
            pipeline.add(new Base64PostProcessor());
            final SpoolerPostProcessorChain postProcessor = new SpoolerPostProcessorChain(pipeline);
            // Unlike the CSV send, this listener forwards the result to the caller and then runs
            // the size check.
            final SpoolerSendListener sendListener = new SpoolerSendListener(manager, listener);
            final SpoolerCore core = new SpoolerCore(sendListener,
                    manager.endpoint,
                    manager.spoolStorage.getOutboxFolder(),
                    postProcessor,
                    new ProtobufSuffixResolver(),
                    "proto",
                    manager.looper,
                    manager.spoolStorage);
            core.run();

        }
    }

    /**
     * Removes the KPI files considered as oldest in directory if size limit reached.
     *
     * @param targetFolder Target folder to clean.
     */
    private void trimSpoolFolder(File targetFolder)
    {
        // Check if folder exists
        if (targetFolder.exists())
        {
            final File[] targetFiles = targetFolder.listFiles();

            if ((targetFiles != null) && (targetFiles.length > 0))
            {
                // Sorted copy, oldest first. Each loop below deletes from the head until the limit
                // clears or the list runs out.
                final File[] orderedFilesArray = targetFiles.clone();
                Arrays.sort(orderedFilesArray, FileAgeComparator.INSTANCE);    // Order files from oldest to newest

                final ArrayList<File> orderedFilesList = new ArrayList<File>(Arrays.asList(orderedFilesArray));

                // Check the user settings for limit behavior
                if (isSizeLimitReached())
                {
                    int maxSizeAbsolute = settings.getIndex();
                    if (maxSizeAbsolute > DEFAULT_VALUE)
                    {
                        // The size is read again after each deletion and covers all spool folders,
                        // so deleting here lowers the total. Example: limit 500 KB, spool 620 KB,
                        // oldest files 100 KB each: after one deletion the spool is 520 KB and the
                        // loop continues; after two it is 420 KB and the loop stops.
                        while (!orderedFilesList.isEmpty() && (spoolStorage.getSpoolsSize() / 1000) >= maxSizeAbsolute)
                        {
                            // The file leaves the list even when delete fails, so the loop always
                            // ends once the list is empty.
                            final File oldestFile = orderedFilesList.remove(0);
                            if (oldestFile.delete())
                            {
                                LogUtil.verbose(TAG, "Delete file : " + oldestFile.getName() + " on folder " + oldestFile.getParent());
                            }
                            
                        }
                    }
                }
                else
                {
                	if (isRelativeSizeLimitReached())
                    {
                        final int maxSizeRelative = settings.getLevel();
                        
                        if (maxSizeRelative > DEFAULT_VALUE)
                        {
                            // Each pass recomputes the percentage from the current spool size.
                            while (!orderedFilesList.isEmpty() && getSpoolUsagePercent() >= maxSizeRelative)
                            {
                                final File oldestFile = orderedFilesList.remove(0);
                                if (oldestFile.delete())
                                {
                                    LogUtil.verbose(TAG, "Delete file : " + oldestFile.getName() + " on folder " + oldestFile.getParent());
                                }

                            }
                        }
                    }
                }
            }
            else
            { // Not Files in the assigned folder
                LogUtil.debug(TAG, "No files found in " + targetFolder.getName());
            }
        }
        else
        { // The assigned folder does not exist
            LogUtil.debug(TAG, targetFolder.getName() + " not found");
        }
    }

    /**
     * @return the spool size as a percentage of the device storage.
     */
    private int getSpoolUsagePercent()
    {
        // Bytes divided by 1000 gives kilobytes, the same unit used by isSizeLimitReached.
        long spoolSize = spoolStorage.getSpoolsSize() / 1000;
        LogUtil.verbose(TAG, "Spool size = " + spoolSize + " kbytes");

        long totalDeviceStorage = (long) EQManagerUtils.getInternalFreeSize();
        
        int percent = 0;
        // A free size of 0 or less gives 0 percent, so the relative limit can then never be
        // reached.
        if (totalDeviceStorage > 0)
        {
            // Integer division truncates. Example: a 2500 KB spool over a free size of 100000
            // gives 2500*100/100000 = 2.
            percent = (int) (spoolSize * 100 / totalDeviceStorage);
        }
        
        LogUtil.verbose(TAG, "totalDeviceStorage = " + totalDeviceStorage + " kbytes");
        LogUtil.verbose(TAG, "percent = " + percent + "%");
        
        return percent;
    }

    static void checkDeleteKpiByDate(SpoolerManager manager)
    {
        LogUtil.debug(TAG, "checkDeleteKpiByDate()");
        boolean mDateReached = false;
        KpiSpoolFolders storage = manager.spoolStorage;

        // The age limit in days, the same setting that isFileExpired reads.
        int days = manager.settings.getCount();

        File outbox = storage.getOutboxFolder();

        // The 24L keeps the product in long arithmetic. Example: 7 days subtracts 604800000 ms
        // from the current time.
        long availabilityTimestamp = (System.currentTimeMillis() - (days * 24L * 60L * 60L * 1000L));
        LogUtil.verbose(TAG, "availabilityTimestamp : " + availabilityTimestamp);

        if (outbox.exists())
        {
            File[] files = outbox.listFiles();
            if (files != null)
            {
                // Directories are skipped, and the scan stops at the first file at or older than
                // the cutoff, because one such file is enough to start the deletion.
                for (File f : files)
                {
                    if (f.isDirectory())
                        continue;

                    // With a count of 0 the cutoff is the current time, so the call below can
                    // still be made, but isFileExpired then treats no file as expired.
                    if (f.lastModified() <= availabilityTimestamp)
                    {
                        LogUtil.verbose(TAG, "file.lastModified() : " + f.lastModified());
                        mDateReached = true;
                        break;
                    }
                }
            }
            else
            {
                LogUtil.debug(TAG, "spoolOutBox is empty");
            }
        }
        else
        {
            LogUtil.debug(TAG, "SpoolBox folder not found");
        }
        if (mDateReached)
        {
            LogUtil.debug(TAG, "Spooler Date Limit Reached()");
            manager.deleteOldestFiles(101);
        }
    }

    /**
     * Runs before sendProtoKpis in the same pass and uses the same outbox folder.
     */
    static void sendCsvKpis(SpoolerManager manager) {
        if (manager.endpoint == null) {
            LogUtil.warning(TAG, "Can't be send CSV KPIs, endpoint of spooler webservice is null");
        } else {
            boolean csvEnabled = manager.csvEnabled;
            final ArrayList<PostProcessor> pipeline = new ArrayList<>();
            // When csvEnabled is false the chain is empty, and files go through without encryption
            // or Base64.
            if (csvEnabled) {
                pipeline.add(new EncryptionPostProcessor());
                pipeline.add(new Base64PostProcessor());
            }
            final SpoolerPostProcessorChain postProcessor = new SpoolerPostProcessorChain(pipeline);
            // CSV results are dropped; only the protobuf send reports to the listener and triggers
            // the size check.
            final SpoolerCallback sendListener = new NoOpSendListener();
            final SpoolerCore core = new SpoolerCore(sendListener,
                    manager.endpoint,
                    manager.spoolStorage.getOutboxFolder(),
                    postProcessor,
                    new CsvSuffixResolver(),
                    "csv",
                    manager.looper,
                    manager.spoolStorage);

            core.run();
        }
    }

    /**
     * Called from SpoolerSendListener after every protobuf send outcome, whether success, cancel
     * or error.
     */
    static void onSpoolerAttemptReturned(SpoolerManager manager) {
        LogUtil.debug(TAG, "spoolerAttemptReturned()");
        // Either limit triggers the trim, and trimSpoolFolder then applies the absolute limit
        // first.
        boolean sizeLimitReached = manager.isSizeLimitReached() || manager.isRelativeSizeLimitReached();

        // If size limit is reached, remove oldest spooler files
        if (sizeLimitReached) {
            LogUtil.debug(TAG, "Spooler Size Limit Reached()");
            manager.deleteOldestFiles(100);
        }
    }

    private boolean isSizeLimitReached() {
        long spoolSize = spoolStorage.getSpoolsSize();
        // Asked in KB
        spoolSize /= 1000;
        // Is the spool folder size reach the maximum size allowed in settings
        long maxSizeAbsolute = settings.getIndex();
        LogUtil.verbose(TAG, "Spool size = " + spoolSize + " kbytes" + " | maxSizeAbsolute = " + maxSizeAbsolute
                + " kbytes");
        // Reached when the spool equals or passes the limit. Example: a limit of 500 with 500400
        // bytes gives 500 KB, which counts as reached.
        return ((maxSizeAbsolute > 0) && (maxSizeAbsolute <= spoolSize));
    }

    private boolean isRelativeSizeLimitReached() {
        long maxSizeRelative = settings.getLevel();
        LogUtil.verbose(TAG, "maxSizeRelative = " + maxSizeRelative + "%");
        // Each call recomputes the usage percentage, including the free-space lookup.
        return ((maxSizeRelative > 0) && (maxSizeRelative <= getSpoolUsagePercent()));
    }

    public static
    Object logSizesAndTrimFolders(SpoolerManager manager) {
        LogUtil.verbose(TAG, "Size of all files in all spooler folders: " + manager.spoolStorage.getSpoolsSize() + " bytes");
        LogUtil.verbose(TAG, "Size of all files in outbox folder: " + manager.spoolStorage.getOutboxFolder().length() + " bytes");
        LogUtil.verbose(TAG, "Size of all files in spooler folder: " + manager.spoolStorage.getSpoolFolder().length() + " bytes");
        LogUtil.verbose(TAG, "Size of all files in spoolerOnAppCare folder: " + manager.spoolStorage.getSpoolOnAppCareFolder().length() + " bytes");
        // The app-care folder is trimmed first, so its files go before outbox files until the size
        // drops under the limit; the spool folder itself is not trimmed.
        manager.trimSpoolFolder(manager.spoolStorage.getSpoolOnAppCareFolder());
        manager.trimSpoolFolder(manager.spoolStorage.getOutboxFolder());
        return null;
    }


    /**
     * The returned Future lets SpoolerTask.stop cancel the pass; exceptions thrown by the pass go
     * to TaskFailureListener.
     */
    public Future<?> runSpoolerTask(final SpoolerResultListener listener) {
        return executor.execute(new AsyncTaskBase() {
            @Override
            public
            void run() {
                // Files must be in the outbox before the date check and the sends, because all of
                // them only look there.
                spoolStorage.moveSpoolToOutbox();
                // Move the SpoolerOnAppCare files to Outbox when enabled
                if (managerRegistry.getAgentInfoManager().isLocationEnabled()) {
                    spoolStorage.moveSpoolOnAppCareToOutbox();
                }
                checkDeleteKpiByDate(SpoolerManager.this);

                // Cancellation is checked only between stages. If the pass is cancelled before the
                // protobuf send, the listener gets no result from SpoolerSendListener.
                if (isCancelled()) return;
                sendCsvKpis(SpoolerManager.this);

                if (isCancelled()) return;
                sendProtoKpis(SpoolerManager.this, listener);

            }
        }, new TaskFailureListener(listener));
    }


    /**
     * Deletes only the files that isFileExpired accepts, in this one folder, with no ordering and
     * no size check.
     */
    void
    removeOldestDayFiles(final File sourceDirectory)
    {
        LogUtil.debug(TAG, "removeOldestDaySpoolFile()");

        // Check if folder exists
        if (sourceDirectory.exists())
        {
            final File[] targetFiles = sourceDirectory.listFiles();
            if ((targetFiles != null) && (targetFiles.length > 0))
            {
                FileFilter filter = new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        // The current time is read separately for each file during the listing.
                        return isFileExpired(file, System.currentTimeMillis());
                    }
                };

                final File[] expiredFiles = sourceDirectory.listFiles(filter);
                if ((expiredFiles != null) && (expiredFiles.length > 0))
                {
                    for (final File fileToRemove : expiredFiles)
                    {
                        // The delete result is only logged; a file that fails to delete stays and
                        // is tried again on a later pass.
                        LogUtil.verbose(TAG, "Delete file : " + fileToRemove.getName() + " : " + fileToRemove.delete());
                    }
                }
            }
            else
            { // Not Files in the assigned folder
                LogUtil.debug(TAG, "No files found in " + sourceDirectory.getName());
            }
        }
        else
        { // The assigned folder does not exist
            LogUtil.debug(TAG, sourceDirectory.getName() + " not found");
        }
    }

    /**
     * Protected so a subclass can change the expiry rule; the now argument lets a caller supply a
     * fixed time.
     */
    protected boolean isFileExpired(File file, long now) {
        int expirationInDays = settings.getCount();
        if (expirationInDays > 0) {
            // A file modified exactly at the cutoff counts as expired. Example: 3 days sets the
            // cutoff at now minus 259200000 ms.
            long maxAge = now - (expirationInDays * 24L * 60 * 60 * 1000);
            return file.lastModified() <= maxAge;
        } else {
            LogUtil.debug(TAG, "No expiration Time");
            return false;
        }
    }
}
