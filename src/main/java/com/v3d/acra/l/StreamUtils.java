package com.v3d.acra.l;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers of the crash reporter.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Reads the rest of the stream as UTF-8 text; closing the stream is left to the caller.
     */
    public static String readString(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }
}
