/*
 * Recovers text from Base64 RSA ciphertext using one of two embedded public keys. The constructor
 * decodes the chosen Base64 X.509 key into a PublicKey once; decrypt then runs a PKCS#1 RSA cipher
 * in decrypt mode with that key and reads the output as UTF-8. Key and decryption failures surface
 * as null values instead of exceptions.
 */
package app.strings;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {

    private PublicKey publicKey;
    private String encodedPublicKey;

    /**
     * True selects the first embedded key, false the second.
     */
    public RsaCipher(boolean usePrimaryKey) {
        if (usePrimaryKey) {
            encodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8rfaLP3FutW/gck7fTRlyrfRh+caBWoauFMy+uz+FZoqZBTROEdGPPx83xL7nNuHj/QfZTuoUqjUUtUQeuUGAUPkTm44l88aqpyAk1OcrGYK4tS1X+H5R0v3VMT7DSpitkhYWH7oMtrCfc1AGF6n6FORmUA/oWB+jFaRVyzf4KoG3txgGGek4hbJEIGIOVDzz8Wl5XiLfiOWnD++26MEdi/vFqoJjimTvf+klSzAoJG3MwTlsWuxGP1v8+ZSc/HrPxkXyDYANl27UUMyfUqP0Ha2WskWiQoEjQuk2bAZydkLxVkQcTZsou+U8O9YqnByJx9HXfrm+Bvki5TF4Nz1KwIDAQAB";
        } else {
            encodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA152PE1OhbzbDelNn1Op1MUlGaixiM4c9z7nEqNGKlCuFH5tqBI2t99Xd6x0XNyuuW508kjxGftwJe5T7euhGJvsQgCYKZEXG0XZ+Rqazhcik/QdT3KZoybP9L83bjgGMWoWnVFSSOIgXJWL3VSe/xIjcSrvhWB0sJpatUsb77rbVPU1mDi0iLV551GYdf0cAWgmhH8PxBplsdYtymn3S/Rmz00qDiZKSM/5pWM7BeFV7BG6IjxgnCBv6fmCwyDGfXIe74M0SJHe/vqxdESlPU5XfnOsSs0Sm5vyvMK0Pbb2jH9FYBRjoeBXqCPI7qRu7fENL2I9oiy3kUvqsANtApwIDAQAB";
        }


        PublicKey pubKey = null;
        try {
            // X509EncodedKeySpec expects the DER SubjectPublicKeyInfo structure that the decoded
            // bytes hold.
            X509EncodedKeySpec keySpecification = new X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.NO_WRAP));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            pubKey = keyFactory.generatePublic(keySpecification);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            // the key stays null; see hasPublicKey()
        }

        publicKey = pubKey;
    }

    /**
     * Returns null when any listed crypto or encoding step fails; check hasPublicKey first, since
     * the cipher needs the key built in the constructor.
     */
    public String decrypt(String crypted) {
        String decrypted = null;

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            // Ciphertext of the wrong length or padding is caught and gives null, while malformed
            // Base64 throws IllegalArgumentException, which is not caught.
            byte[] output = cipher.doFinal(Base64.decode(crypted, Base64.DEFAULT));
            decrypted = new String(output, "UTF-8");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException e) {
            // returns null on failure
        }

        return decrypted;
    }

    public boolean hasPublicKey() {
        return publicKey != null;
    }

}
