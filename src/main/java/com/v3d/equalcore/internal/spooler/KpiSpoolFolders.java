package com.v3d.equalcore.internal.spooler;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.util.Pair;

import com.squareup.wire.Message;
import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.license.LicenseManager;

import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.KpiBundle;

import k.e.b.a.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * KpiSpooler implementation working on two source folders : <br/> spooler and spoolerOnAppCare. KPI files of both
 * folders are bundled into the outbox folder.
 */
public class KpiSpoolFolders extends ContextWrapper {

    private static final String TAG = "V3D-EQ-SPOOLER";

    /**
     * ClusterIdManager to get cluster ID
     */
    private final ClusterIdManager agent;

    /**
     * Configuration provider
     */
    private final LicenseManager configProvider;

    /**
     * Counter of KPI pending upload
     */
    private final PendingKpiCounter pendingKpis;

    /**
     * Anonymous mode
     */
    private final AnonymousFilterSet anonymousFilter;

    /**
     * Constructor
     *
     * @param ctxt           Android context
     * @param agent          ClusterId manager
     * @param configProvider Configuration provider
     */
    public KpiSpoolFolders(Context ctxt, ClusterIdManager agent, LicenseManager configProvider,
                       PendingKpiCounter pendingKpis,
                       AnonymousFilterSet anonymousFilter) {
        super(ctxt);
        this.agent = agent;
        this.configProvider = configProvider;
        this.pendingKpis = pendingKpis;
        this.anonymousFilter = anonymousFilter;
    }

    /**
     * Sums only the direct children of the folder; subfolders such as outbox count by their
     * directory entry length, not their contents. An unreadable or missing folder gives 0.
     */
    private long computeFolderSize(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        LogUtil.verbose(TAG, "Get " + folder.getName() + " size (" + size + " bytes)");
        return size;
    }

    /**
     * Get the base folder for spool files.
     *
     * @param ctxt A Context
     * @return the spool folder
     */
    public static File getSpoolDir(Context ctxt) {
        // Same path as getSpoolFolder(), usable without an instance.
        return new File(ctxt.getFilesDir() + "/spooler");
    }

    /**
     * Remove Kpi List from secure storage
     *
     * @param kpiToRemove Kpi List
     */
    private void deleteFiles(List<File> kpiToRemove) {

        LogUtil.verbose(TAG, "Delete : " + kpiToRemove.size() + " Kpis files");

        // Null entries and files already gone are skipped. A failed delete is retried at VM exit,
        // so the file may still be listed again on the next pass.
        for (File kpi : kpiToRemove) {
            if (kpi != null && kpi.exists()) {
                if (!kpi.delete()) {
                    LogUtil.error(TAG, "Failed to delete kpi file " + kpi.getName());
                    LogUtil.warning(TAG, "More Info [can execute =  " + kpi.canExecute() + ", can read = " + kpi.canRead() + ", can write = " + kpi.canWrite() + ", can read = " + kpi.canRead() + ", get free space = " + kpi.getFreeSpace() + ", get total space = " + kpi
                            .getTotalSpace() + ", length = " + kpi.length() + ", absolute file = " + kpi.getAbsoluteFile());
                    kpi.deleteOnExit();
                }
            }
        }
    }

    /**
     * List kpi files in a given folder.
     *
     * @param folder Folder to lookfor
     * @return The list of KPI in the folder. Maximal size is 100, oldest items first.
     */
    private List<File> listKpiFiles(File folder) {
        // listFiles returns null when the folder is missing or unreadable; that case yields an
        // empty, modifiable list.
        File[] files = folder.listFiles(new KpiFileFilter());
        List<File> results;
        if (files != null) {
            SpoolFileSorter sorter = new SpoolFileSorter();
            results = Arrays.asList(files);
            // Sorting happens before truncation, so the 100 kept are always the oldest by spool
            // timestamp.
            Collections.sort(results, sorter.new ByTimestampComparator());

            // Do not proceed more than 100 files
            if (results.size() >= 100) {
                // Copied into an ArrayList so the result no longer views the sorted array.
                results = new ArrayList<>(results.subList(0, 100));
            }
        } else {
            results = new ArrayList<>();
        }

        return results;
    }

    /**
     * Move KpiFile to outbox
     *
     * @param spoolFolder The base folder to traverse
     */
    private void moveToOutbox(File spoolFolder) {
        LogUtil.verbose(TAG, "moveSpoolFileToOutbox(" + spoolFolder + ")");
        List<File> kpiFileList = listKpiFiles(spoolFolder);
        String clusterId = this.configProvider.getDqaState().getV3dId();
        KpiEnricher kpiEnricher = new KpiEnricher(this, clusterId, agent.fetchClusterId(), null, anonymousFilter);

        // Each pass re-lists the folder and skips files already handled in this call, so files that
        // could not be written or deleted are left for a later call and the loop ends.
        List<File> handled = new ArrayList<>();
        while (kpiFileList.size() > 0) {
            LogUtil.verbose(TAG, "Got the : " + kpiFileList.size() + " first kpi to move to outbox");

            // 1. load kpi files
            Pair<List<Kpi>, List<File>> kpis = kpiEnricher.loadKpis(kpiFileList);

            // An empty load (no cluster ID, or no file decoded) deletes the whole batch, so
            // unreadable files are dropped rather than retried.
            if (kpis.first != null && kpis.second != null && kpis.second.size() > 0) {
                // 2. write kpiBundle file
                String fileName = clusterId + "_" + System.currentTimeMillis() + "_" + System.nanoTime();
                fileName = fileName + "." + "proto";

                File outFile = new File(getOutboxFolder(), fileName);
                Message<KpiBundle, KpiBundle.Builder> kpiBundle = new KpiBundle(kpis.first);

                // Recorded before the write, so a failed write leaves a pending count for a bundle
                // that does not exist.
                pendingKpis.recordPending(fileName, kpis.second.size());
                try {
                    DateFormatter.appendToFile(outFile, kpiBundle.encode());

                    // 3. remove sent kpis
                    deleteFiles(kpis.second);
                } catch (IOException e) {
                    LogUtil.error(TAG, "Failed writing Kpi file (" + e + ")");
                }
                handled.addAll(kpis.second);

            } else {
                deleteFiles(kpiFileList);
                handled.addAll(kpiFileList);
            }

            // 4. loop with the remaining
            kpiFileList = new ArrayList<>(listKpiFiles(spoolFolder));
            kpiFileList.removeAll(handled);
        }
    }

    /**
     * Get the default spool directory.
     *
     * @return The base folder for spool files.
     */
    public File getSpoolFolder() {
        return new File(this.getFilesDir() + "/spooler");
    }

    /**
     * Get the directory for app care kpi files.
     *
     * @return The folder for app care spool files.
     */
    public File getSpoolOnAppCareFolder() {
        return new File(this.getFilesDir() + "/spoolerOnAppCare");
    }

    /**
     * Get the outbox folder used to send spool files.
     *
     * @return The outbox folder
     */
    public File getOutboxFolder() {
        return new File(this.getSpoolFolder() + "/outbox");
    }

    /**
     * Get the size of both kpi spools folders
     *
     * @return total size
     */
    public long getSpoolsSize() {
        // The outbox lives inside the spooler folder, so its own contents are not counted here.
        long size = computeFolderSize(getSpoolFolder())
                + computeFolderSize(getSpoolOnAppCareFolder());
        LogUtil.verbose(TAG, "Get spools folders size (" + size + " bytes)");
        return size;
    }

    PendingKpiCounter getPendingKpis() {
        return pendingKpis;
    }

    /**
     * Traverse the spool folder to move each KPI file to the outbox.
     */
    public void moveSpoolToOutbox() {
        moveToOutbox(getSpoolFolder());
    }

    /**
     * Traverse the app care spool folder to move each KPI file to the outbox.
     */
    public void moveSpoolOnAppCareToOutbox() {
        moveToOutbox(getSpoolOnAppCareFolder());
    }
}
