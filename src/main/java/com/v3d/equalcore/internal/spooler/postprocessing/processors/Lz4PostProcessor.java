/*
 * Compresses a spooler file into a ".lz4" file in the destination folder using the LZ4 block
 * stream format, and returns a SpoolerFile for it tagged "compression". Hash, IV and size are
 * copied from the input unchanged. A failure while compressing or closing the output is logged and
 * turned into a SpoolerPostProcessingException.
 */
package com.v3d.equalcore.internal.spooler.postprocessing.processors;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;
import com.v3d.equalcore.internal.spooler.exceptions.SpoolerPostProcessingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Checksum;

import k.e.b.a.log.LogUtil;
import net.jpountz.lz4.LZ4BlockOutputStream;
import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;

public class Lz4PostProcessor implements PostProcessor {

    @Override
    public SpoolerFile process(File destinationFolder, SpoolerFile spoolerFile) throws SpoolerPostProcessingException {
        LogUtil.verbose("SpoolerFilePostProcessor", "process Kpi Compression, source file size : " + spoolerFile.file.length());
        String filename = DateFormatter.fileNameWithoutExtension(spoolerFile.file);
        String filenameCompressed = filename + "." + "lz4";
        LogUtil.verbose("SpoolerFilePostProcessor", "filename: " + filename);
        LogUtil.verbose("SpoolerFilePostProcessor", "filenameCompressed: " + filenameCompressed);
        File fileCompressed = new File(destinationFolder, filenameCompressed);

        LogUtil.verbose("SpoolerFilePostProcessor", "dest file: " + fileCompressed.getPath());
        try {
            LogUtil.verbose("SpoolerFilePostProcessor", "Start Processing Compression");
            // The builder is made before compressing, but build runs only after compressFile
            // returns, so a failed compression yields no result.
            SpoolerFile.Builder builder = SpoolerFile.toBuilder(spoolerFile);
            compressFile(spoolerFile.file, fileCompressed);
            builder.setFile(fileCompressed).addTag("compression");
            return builder.build();
        } catch (Exception e) {
            LogUtil.verbose("SpoolerFilePostProcessor", "Processing Compression error :" + e);
            throw new SpoolerPostProcessingException();
        }
    }

    /**
     * Streams input into sortFile in reads of up to 2048 bytes and returns sortFile; exceptions
     * from opening or reading propagate to process.
     */
    File compressFile(File input, File sortFile) throws Exception {

        byte[] buf = new byte[2048];
        int len = 0;
        FileInputStream in = null;
        LZ4BlockOutputStream blockOut = null;

        try {
            LogUtil.verbose("SpoolerFilePostProcessor", "Start compressFile: ");
            // safeInstance selects the pure-Java LZ4 implementation, without native code.
            LZ4Factory factory = LZ4Factory.safeInstance();
            LogUtil.verbose("SpoolerFilePostProcessor", "LZ4Factory safe instance");
            LZ4Compressor compressor = factory.fastCompressor();
            LogUtil.verbose("SpoolerFilePostProcessor", "LZ4Compressor fast compressor");
            // With ZeroChecksum, every block header carries the same fixed checksum value instead
            // of one computed from the data.
            Checksum checksum = new ZeroChecksum();
            LogUtil.verbose("SpoolerFilePostProcessor", "FakeChecksum");
            // Blocks are 65536 bytes; the final false means writes are not flushed per block, so
            // the last partial block reaches the file only on close.
            blockOut = new LZ4BlockOutputStream(new FileOutputStream(sortFile), 65536, compressor,
                    checksum, false);
            LogUtil.verbose("SpoolerFilePostProcessor", "new LZ4BlockOutputStream");

            in = new FileInputStream(input);
            LogUtil.verbose("SpoolerFilePostProcessor", "start while");
            // read returns -1 at end of file, which the > 0 test also stops on.
            while ((len = in.read(buf)) > 0) {
                blockOut.write(buf, 0, len);
                // This logs the array reference, not its content.
                LogUtil.verbose("SpoolerFilePostProcessor", "write buffer (buff:" + buf + ", len:" + len + ")");
            }
            LogUtil.verbose("SpoolerFilePostProcessor", "end while");

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            // The input is closed first; closing blockOut then writes the last block and the end
            // marker, and a failure there is rethrown so a truncated file is not reported as
            // compressed.
            if (blockOut != null) {
                try {
                    blockOut.close();
                } catch (IOException e) {
                    LogUtil.verbose("SpoolerFilePostProcessor", "error : " + e);
                    throw e;
                }
            }
        }
        LogUtil.verbose("SpoolerFilePostProcessor", "process Kpi Compression, dest file size : " + sortFile.length());
        return sortFile;

    }

    @Override
    public String name() {
        return "compression";
    }

    /**
     * Checksum ignoring its input and always returning the same value.
     */
    private static class ZeroChecksum implements Checksum {
        @Override
        public void update(int b) {

        }

        @Override
        public void update(byte[] b, int off, int len) {

        }

        @Override
        public long getValue() {
            // The same fixed value is returned whatever update received, and reset has nothing to
            // clear.
            return 0x04030201L;
        }

        @Override
        public void reset() {

        }
    }

}
