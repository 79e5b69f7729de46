/*
 * Decides for each byte whether the parent EncodingOutputStream should output it encoded or as is,
 * and writes a space as '_'.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;

public class QPEncoderOutputStream extends EncodingOutputStream {
    public static final int ENCODING_MODE;
    static {
        ENCODING_MODE = 0;
    }

    private String specialChars;

    public QPEncoderOutputStream(OutputStream out, boolean encodingByte) {
        super(out, Integer.MAX_VALUE);
        // When encodingByte is true, the wider punctuation set is encoded as well; otherwise only
        // "=", "_" and "?" are.
        specialChars = encodingByte ? "=_?\"#$%&'(),.:;<>@[\\]^`{|}~" : "=_?";
    }

    @Override
    public void write(int b) throws IOException {
        b = b & 0xff;
        if (b == ' ') {
            output('_', false);
        } else if (b < 32 || b >= 127 || specialChars.indexOf(b) >= 0) {
            output(b, true);
        } else {
            output(b, false);
        }
    }
}
