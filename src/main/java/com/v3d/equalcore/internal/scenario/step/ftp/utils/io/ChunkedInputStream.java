package com.v3d.equalcore.internal.scenario.step.ftp.utils.io;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the file content out of an FTP data connection in block mode (MODE B, RFC 959 3.4.2):
 * each block starts with a descriptor byte and a 16-bit byte count. Restart-marker blocks are
 * skipped, and the stream ends after the block flagged end of file.
 */
public class ChunkedInputStream extends FilterInputStream {

    /** Descriptor flag: last block of the file */
    private static final int EOF_FLAG = 64;

    /** Descriptor flag: the block holds a restart marker, not file data */
    private static final int RESTART_MARKER_FLAG = 16;

    /** Bytes of the current block still to read */
    private int remaining = 0;

    /** Descriptor of the current block */
    private int descriptor = 0;

    /** True once the end-of-file block is consumed */
    private boolean eof = false;

    public ChunkedInputStream(InputStream in) {
        super(in);
    }

    /**
     * Moves on to the next block that holds file data.
     *
     * @return false at the end of the file
     */
    private boolean nextBlock() throws IOException {
        while (remaining == 0) {
            if (eof || (descriptor & EOF_FLAG) != 0) {
                eof = true;
                return false;
            }
            int flags = in.read();
            if (flags < 0) {
                // The sender closed the connection without an end-of-file block.
                eof = true;
                return false;
            }
            int high = in.read();
            int low = in.read();
            if (high < 0 || low < 0) {
                throw new EOFException("Truncated block header");
            }
            descriptor = flags;
            remaining = (high << 8) | low;
            if ((descriptor & RESTART_MARKER_FLAG) != 0) {
                skipFully(remaining);
                remaining = 0;
            }
        }
        return true;
    }

    private void skipFully(int count) throws IOException {
        while (count > 0) {
            if (in.read() < 0) {
                throw new EOFException("Truncated restart marker");
            }
            count--;
        }
    }

    @Override
    public int read() throws IOException {
        if (!nextBlock()) {
            return -1;
        }
        int b = in.read();
        if (b < 0) {
            throw new EOFException("Truncated block");
        }
        remaining--;
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (!nextBlock()) {
            return -1;
        }
        int n = in.read(b, off, Math.min(len, remaining));
        if (n < 0) {
            throw new EOFException("Truncated block");
        }
        remaining -= n;
        return n;
    }

    @Override
    public int available() throws IOException {
        return Math.min(in.available(), remaining);
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
