package com.v3d.equalcore.internal.kernel.actions;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

/**
 * Context wrapper that keeps the SDK files in an "eqcore" subdirectory of the files directory
 */
public class KernelContextWrapper extends ContextWrapper {

    public KernelContextWrapper(Context base) {
        super(base);
    }

    @Override
    public File getFilesDir() {
        // Every getFilesDir call builds a new File under the base context's files directory; the
        // folder is not created here.
        return new File(getBaseContext().getFilesDir(), "eqcore");
    }
}
