package app.codec;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the quoted-printable style encoders: writes each byte either as is or escaped as
 * {@code =XX} (two upper-case hex digits), breaking lines longer than the given length with a soft
 * line break ({@code =} then CRLF). Subclasses decide in {@link #write(int)} which bytes to escape.
 */
public abstract class EncodingOutputStream extends FilterOutputStream {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Longest line written, soft line break excluded.
     */
    private final int lineLength;
    /**
     * Characters written on the current line.
     */
    private int count;

    public EncodingOutputStream(OutputStream out, int lineLength) {
        super(out);
        // One character is kept free for the '=' of a soft line break.
        this.lineLength = lineLength - 1;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            write(b[off + i]);
        }
    }

    /**
     * Writes one byte, escaped when {@code encode} is set.
     */
    protected void output(int c, boolean encode) throws IOException {
        int width = encode ? 3 : 1;
        if (count + width > lineLength) {
            out.write('=');
            out.write('\r');
            out.write('\n');
            count = 0;
        }
        if (encode) {
            out.write('=');
            out.write(HEX[(c >> 4) & 0xf]);
            out.write(HEX[c & 0xf]);
        } else {
            out.write(c);
        }
        count += width;
    }
}
