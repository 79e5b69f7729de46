/*
 * Reads text lines from a wrapped byte stream, taking "\n", "\r" or "\r\n" as the end of a line
 * and returning each line without it. Each byte becomes one char with no charset decoding, and one
 * growable buffer is reused across calls.
 */
package app.codec;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class LineInputStream extends FilterInputStream {
    private char[] lineBuffer = null;

    public LineInputStream(InputStream in) {
        super(in);
    }

    public String readLine() throws IOException {
        InputStream in = this.in;
        char[] buf = this.lineBuffer;

        if (buf == null) {
            buf = this.lineBuffer = new char[128];
        }

        int room = buf.length;
        int offset = 0;
        int c;

        loop:
        while (true) {
            c = in.read();
            switch (c) {
                case -1:
                case '\n':
                    break loop;

                // A "\r" needs one byte of lookahead. A following byte that is not part of the
                // terminator is pushed back, and the source is wrapped once in a
                // PushbackInputStream that stays as this.in.
                case '\r':
                    int c2 = in.read();
                    if (c2 == '\r')
                        c2 = in.read();
                    if (c2 != '\n' && c2 != -1) {
                        if (!(in instanceof PushbackInputStream)) {
                            this.in = in = new PushbackInputStream(in);
                        }
                        ((PushbackInputStream) in).unread(c2);
                    }
                    break loop;

                default:
                    // After 128 chars room goes negative, so the buffer grows to 256 and room
                    // becomes 127; the -1 covers the char stored just below.
                    if (--room < 0) {
                        buf = new char[offset + 128];
                        room = buf.length - offset - 1;
                        System.arraycopy(this.lineBuffer, 0, buf, 0, offset);
                        this.lineBuffer = buf;
                    }
                    buf[offset++] = (char) c;
                    break;
            }
        }

        if (c == -1 && offset == 0) {
            return null;
        }
        return String.copyValueOf(buf, 0, offset);
    }
}
