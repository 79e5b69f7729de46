package com.v3d.equalcore.internal.utils;

import android.content.Context;

import k.e.b.a.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects across restarts, one private file per key in the app's files folder.
 * Failures are logged and reported as a missing object, so callers never see an exception.
 */
public final class FileObjectCache {

    private static final String TAG = "FileObjectCache";

    private FileObjectCache() {
    }

    private static File file(Context context, String key) {
        return new File(context.getFilesDir(), key);
    }

    /**
     * @return whether an object is stored under the key
     */
    public static boolean exists(Context context, String key) {
        return file(context, key).exists();
    }

    /**
     * @return the object stored under the key, or null when there is none or it can't be read
     */
    public static Object load(Context context, String key) {
        File f = file(context, key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // Appended saves each start their own stream; the last one is the newest object.
            Object last = null;
            do {
                last = new ObjectInputStream(in).readObject();
            } while (in.available() > 0);
            return last;
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            LogUtil.error(TAG, "Failed to load " + key + " (" + e + ")");
            return null;
        }
    }

    /**
     * Writes the object, which must be serializable, under the key.
     *
     * @param append true adds to the file, false replaces what it held
     * @return whether the object was written
     */
    public static boolean save(Context context, String key, Object object, boolean append) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key), append))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            LogUtil.error(TAG, "Failed to save " + key + " (" + e + ")");
            return false;
        }
    }

    /**
     * Removes the object stored under the key.
     *
     * @return whether a file was removed
     */
    public static boolean delete(Context context, String key) {
        return file(context, key).delete();
    }
}
