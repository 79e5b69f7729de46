/*
 * Reads a raw Android resource completely into a String, decoding its bytes as UTF-8.
 */
package app.strings;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class ResourceReader {

    public static String readRawResource(int rawResId, Context context) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(rawResId);
        final Writer writer = new StringWriter();

        // Reads up to 1024 characters per pass until read returns -1 at end of stream, so a
        // 2500-character file takes three passes.
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            // Closes the stream even when reading throws, while the IOException still reaches the
            // caller.
            inputStream.close();
        }

        return writer.toString();
    }

}
