package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import k.e.b.a.log.LogUtil;

/**
 * {@link SnapshotStore} in files of the application's folder, one JSON file per extraction, so that
 * the volume deltas go on from the last snapshot after a restart.
 */
public class SnapshotFileHolder implements SnapshotStore {

    private static final String TAG = "V3D-APP-STATS";

    private final File folder;
    private final Gson gson = new Gson();

    /**
     * @param filesDir the application's files folder
     */
    public SnapshotFileHolder(File filesDir) {
        this.folder = new File(filesDir, "appvolume_snapshots");
    }

    private File fileOf(int extractionId) {
        return new File(folder, "snapshot_" + extractionId + ".json");
    }

    /**
     * Moves the snapshot files that older versions kept right in the files folder into the
     * snapshot folder, where {@link #load(int)} reads them.
     */
    public synchronized void migrate() {
        File[] oldFiles = folder.getParentFile().listFiles();
        if (oldFiles == null) {
            return;
        }
        for (File oldFile : oldFiles) {
            if (oldFile.isFile() && oldFile.getName().matches("snapshot_-?\\d+\\.json")) {
                prepare(0);
                if (!oldFile.renameTo(new File(folder, oldFile.getName()))) {
                    LogUtil.warning(TAG, "Can't move " + oldFile + " to " + folder);
                }
            }
        }
    }

    @Override
    public synchronized void prepare(int extractionId) {
        if (!folder.exists() && !folder.mkdirs()) {
            LogUtil.warning(TAG, "Can't create " + folder);
        }
    }

    @Override
    public synchronized SnapshotHolder load(int extractionId) {
        File file = fileOf(extractionId);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Snapshot snapshot = gson.fromJson(reader, Snapshot.class);
            return snapshot != null ? new SnapshotHolder(snapshot) : null;
        } catch (IOException | JsonParseException e) {
            LogUtil.warning(TAG, "Can't read " + file + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public synchronized void save(SnapshotHolder holder) {
        Snapshot snapshot = holder.getSnapshot();
        prepare(snapshot.getSubscriptionId());
        File file = fileOf(snapshot.getSubscriptionId());
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(snapshot, writer);
        } catch (IOException e) {
            LogUtil.warning(TAG, "Can't write " + file + ": " + e.getMessage());
        }
    }

    @Override
    public synchronized void cleanup(int extractionId) {
        File file = fileOf(extractionId);
        if (file.exists() && !file.delete()) {
            LogUtil.warning(TAG, "Can't delete " + file);
        }
    }
}
