/*
 * Encodes a spooler file's bytes as base64 into a file with the "base64" extension in the
 * destination folder. It returns a SpoolerFile pointing at that file with a "base64" tag added,
 * while hash, IV and size carry over unchanged.
 */
package com.v3d.equalcore.internal.spooler.postprocessing.processors;

import android.util.Base64OutputStream;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;
import com.v3d.equalcore.internal.spooler.exceptions.SpoolerPostProcessingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import k.e.b.a.log.LogUtil;

public class Base64PostProcessor implements PostProcessor {


    @Override
    public SpoolerFile process(File destinationFolder, SpoolerFile spoolerFile) throws SpoolerPostProcessingException {

        LogUtil.verbose("SpoolerFilePostProcessor", "process base64 encoding : source file size : " + spoolerFile.file.length());

        String filename = DateFormatter.fileNameWithoutExtension(spoolerFile.file) + "." + "base64";
        File destinationFile = new File(destinationFolder, filename);

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(spoolerFile.file);
            fos = new FileOutputStream(destinationFile);
            // Flag 2 is Android's Base64.NO_WRAP, so the encoded output has no line breaks.
            Base64OutputStream b64OutStrm = new Base64OutputStream(fos, 2);
            // Copies in 1024-byte chunks; the encoder holds bytes that do not yet fill a 3-byte
            // group until more arrive or the stream closes.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                b64OutStrm.write(buffer, 0, len);
            }
            b64OutStrm.flush();
            // Closing the encoder writes the final padded group and also closes fos; the finally
            // block closes both streams again and ignores close errors.
            b64OutStrm.close();
        } catch (IOException e) {
            // An I/O failure is printed and reported to the caller, so no incomplete base64 file
            // is returned.
            e.printStackTrace();
            // Any read, write or close failure inside the try becomes a
            // SpoolerPostProcessingException; a partly written destination file stays on disk.
            throw new SpoolerPostProcessingException();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        // The encoded length is only logged; the size field keeps its earlier value.
        LogUtil.verbose("SpoolerFilePostProcessor", "process base64 encoding dest file size : " + destinationFile.length());

        SpoolerFile.Builder builder = SpoolerFile.toBuilder(spoolerFile);
        builder.setFile(destinationFile).addTag("base64");
        return builder.build();
    }

    @Override
    public String name() {
        return "base64";
    }
}
