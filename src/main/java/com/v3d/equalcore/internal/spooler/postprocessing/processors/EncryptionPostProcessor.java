/*
 * Encrypts a spooler file with CryptoUtils under a freshly generated IV into a ".kpi" file in the
 * destination folder. The returned SpoolerFile carries the hash from fileSha1, the IV in hex, the
 * size and an "encryption" tag. Hash and size both come from the unencrypted input. Each listed
 * crypto or I/O exception becomes a SpoolerPostProcessingException.
 */
package com.v3d.equalcore.internal.spooler.postprocessing.processors;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerFile;
import com.v3d.equalcore.internal.spooler.exceptions.SpoolerPostProcessingException;
import com.v3d.equalcore.internal.utils.CryptoUtils;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import k.e.b.a.log.LogUtil;

public class EncryptionPostProcessor implements PostProcessor {

    /**
     * Encryption module
     */
    private final CryptoUtils crypto;

    public EncryptionPostProcessor(){
        this.crypto = new CryptoUtils();
    }

    @Override
    public SpoolerFile process(File destinationFolder, SpoolerFile spoolerFile) throws SpoolerPostProcessingException {

        LogUtil.verbose("SpoolerFilePostProcessor", "process Kpi Encryption, source file size : " + spoolerFile.file.length());
        try {
            // Get the Hash of the file
            String hashFileSha = crypto.fileSha1(spoolerFile.file);

            // Generate the name of the Kpi file
            String filename = DateFormatter.fileNameWithoutExtension(spoolerFile.file) + ".kpi";

            // Generate IV Byte
            byte[] ivByte = crypto.generateIv();
            // Get the IV in hexa (just converted)
            String ivFileSha = crypto.toHex(ivByte);

            // Create the new encrypted file
            File encryptFile = new File(destinationFolder, filename);

            // The length is read from the source before encryption, so size holds the input size,
            // not the .kpi size; the dest-size log line prints this same value.
            long fileSize = spoolerFile.file.length();
            crypto.encrypt(spoolerFile.file, encryptFile, ivByte);

            LogUtil.info("SpoolerFilePostProcessor",
                    "file " + filename + ", IV byte : " + new String(ivByte, "UTF-8") + ", IV hexa : " + ivFileSha + ", Hash : " + hashFileSha + ", Size File : " + fileSize + " octets");
            LogUtil.verbose("SpoolerFilePostProcessor", "process Kpi Encryption, dest file size : " + fileSize);


            SpoolerFile.Builder builder = SpoolerFile.toBuilder(spoolerFile);
            // toBuilder keeps earlier tags, so if a compression step ran first the tags hold both
            // "compression" and "encryption", which ProtobufSuffixResolver maps to
            // "protozipcrypt".
            builder.setFile(encryptFile);
            builder.setIvHex(ivFileSha);
            builder.setHash(hashFileSha);
            builder.setSize(fileSize);
            builder.addTag("encryption");
            return builder.build();

        } catch (NoSuchAlgorithmException | IOException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException e) {
            throw new SpoolerPostProcessingException();
        }
    }

    @Override
    public String name() {
        return "encryption";
    }
}
