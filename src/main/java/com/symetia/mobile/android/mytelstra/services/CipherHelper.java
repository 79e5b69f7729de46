/*
 * Encrypts strings to upper-case hex with AES and decrypts them back. Instances come from
 * getDefault or create. Their constructor loads or creates a salt and IV for each keyName, stores
 * them as hex in the default SharedPreferences, and derives the AES key from the secret with
 * PBKDF2. All three are kept in static maps, so later instances reuse them. encrypt and decrypt
 * use that key and IV in CBC mode, while the legacy pair builds its own key from the secret bytes
 * and uses neither salt nor IV. ServiceLocator must hold a client before any instance is built.
 */
package com.symetia.mobile.android.mytelstra.services;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
//region CONSTANTS

  public static final String defaultKey = new String(new byte[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'});

  private static final byte[] zeroKeyBuffer = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
//endregion

//region FIELDS


  private static final Map<String, byte[]> saltCache = new HashMap<>();
  /**
   * These caches live for the whole process and are shared by every instance. Salt and IV are
   * keyed by keyName, and the derived key by the full secret.
   */
  private static final Map<String, byte[]> ivCache = new HashMap<>();
  /**
   * Keyed by the secret alone. A secret that is already cached reuses the key derived with the
   * salt of whichever keyName first produced it.
   */
  private static final Map<String, SecretKey> keyCache = new HashMap<>();
  /**
   * Static, and reassigned on every constructor call from the context of the ServiceLocator
   * client.
   */
  private static SharedPreferences preferences;
  private byte[] salt = new byte[32];
  private String keyName;
  private String secret;
  private SecretKey secretKey;
  private byte[] iv = new byte[16];
//endregion

//region CONSTRUCTORS

  private CipherHelper(String secret, String keyName) {

    // Throws a NullPointerException if ServiceLocator.setClient has not run, because getClient
    // then returns null.
    preferences = PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getClient().getContext());

    this.keyName = keyName;
    this.secret = secret;

    // Get salt from preferences or create a new one
    String saltInPrefs = preferences.getString("SEASON_WELL" + keyName, "");
    // The copy in memory wins over the stored one. If the stored value is missing, it is written
    // again so that the next process finds the same salt.
    if (saltCache.containsKey(keyName)) {
      salt = saltCache.get(keyName);
      if (TextUtils.isEmpty(saltInPrefs)) {
        preferences.edit().putString("SEASON_WELL" + keyName, bytesToHex(salt)).commit();
      }
    } else if (TextUtils.isEmpty(saltInPrefs)) {
      salt = new byte[32];
      SecureRandom sr = null;
      sr = new SecureRandom();
      sr.nextBytes(salt);
      saltCache.put(keyName, salt);
      preferences.edit().putString("SEASON_WELL" + keyName, bytesToHex(salt)).commit();
    } else {
      // Stored only: the 64 saved hex characters decode back into the 32 salt bytes, which are
      // then cached.
      salt = hexToBytes(saltInPrefs);
      saltCache.put(keyName, salt);
    }
    if (salt == null) {
      throw new NullPointerException("Salt could not be found!");
    }

    // Get IV from preferences or create a new one
    String ivInPrefs = preferences.getString("ARIADNE" + keyName, "");
    // The IV goes through the same three cases as the salt: 16 random bytes, one AES block, stored
    // under its own preference prefix.
    if (ivCache.containsKey(keyName)) {
      iv = ivCache.get(keyName);
      if (TextUtils.isEmpty(ivInPrefs)) {
        preferences.edit().putString("ARIADNE" + keyName, bytesToHex(iv)).commit();
      }
    } else if (TextUtils.isEmpty(ivInPrefs)) {
      iv = new byte[16];
      SecureRandom sr = null;
      sr = new SecureRandom();
      sr.nextBytes(iv);
      ivCache.put(keyName, iv);
      preferences.edit().putString("ARIADNE" + keyName, bytesToHex(iv)).commit();
    } else {
      iv = hexToBytes(ivInPrefs);
      ivCache.put(keyName, iv);
    }
    if (iv == null) {
      throw new NullPointerException("IV could not be found!");
    }

    // Cache SecretKey as it's expensive to create
    if (keyCache.containsKey(this.secret)) {
      secretKey = keyCache.get(this.secret);
    } else {
      long startTime = System.currentTimeMillis();
      // PBKDF2 with this salt, 1000 iterations and a 256-bit output, which yields a 32-byte key.
      PBEKeySpec keySpec = new PBEKeySpec(this.secret.toCharArray(), salt, 1000, 256); // AES-256
      SecretKeyFactory keyFactory = null;
      SecretKey key = null;
      // Any failure here is swallowed and leaves key null, which the check below turns into a
      // NullPointerException.
      try {
        keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        key = keyFactory.generateSecret(keySpec);
        // Rewraps the derived bytes under the algorithm name AES so they can be used with the AES
        // cipher in crypt.
        key = new SecretKeySpec(key.getEncoded(), "AES");
      } catch (Exception e) {
      }
      secretKey = key;
      if (secretKey == null) {
        throw new NullPointerException("SecretKey could not be derived!");
      }
      long endTime = isRobolectric() ? 0 : System.currentTimeMillis();
      keyCache.put(this.secret, secretKey);
    }
  }
//endregion

  /**
   * Get the default {@link CipherHelper}.
   *
   * @return Default {@link CipherHelper}
   */
  public static CipherHelper getDefault() {
    // Each call builds a new instance, but the static caches make every call after the first
    // cheap. The keyName DEFAULT selects the stored salt and IV.
    return new CipherHelper(defaultKey, "DEFAULT");
  }

  /**
   * Runs AES/CBC once over the whole buffer with the given key and IV. The transformation name
   * differs only under Robolectric. Both forms pad to 16-byte blocks, so 5 bytes of input become
   * 16 and 16 bytes become 32.
   */
  private static byte[] crypt(byte[] data, SecretKey secretKey, byte[] iv, boolean encrypt) throws GeneralSecurityException {
    byte[] result = null;
    Cipher cipher = Cipher.getInstance(isRobolectric() ? "AES/CBC/PKCS5PADDING" : "AES/CBC/PKCS7PADDING");
    cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
    result = cipher.doFinal(data);
    return result;
  }

  /**
   * Create an AES key from the password.
   *
   * @param password A password to create a key from
   * @param keyName  A meaningful name for this key to use in the salt
   * @return A {@link CipherHelper} constructed with the given parameters
   */
  public static CipherHelper create(String password, String keyName) {
    // The secret is the password followed by keyName. For example, create("pw", "USER") derives
    // its key from "pwUSER" with the salt and IV stored for USER.
    return new CipherHelper(password + keyName, keyName);
  }

//region PRIVATE METHODS

  private byte[] deriveKey(byte[] pbkdfSalt) throws NoSuchAlgorithmException, NoSuchProviderException {
    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
    SecureRandom secureRandom = null;
    if (!isRobolectric())
      secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
    else
      secureRandom = SecureRandom.getInstance("SHA1PRNG");
    secureRandom.setSeed(pbkdfSalt);
    try {
      keyGenerator.init(256, secureRandom);
    } catch (Exception e) {
      try {
        keyGenerator.init(192, secureRandom);
      } catch (Exception e1) {
        keyGenerator.init(128, secureRandom);
      }
    }
    SecretKey key = keyGenerator.generateKey();
    return key.getEncoded();
  }

//endregion

  private static boolean isRobolectric() {
    // True only when Build.FINGERPRINT is "robolectric", as it is under Robolectric tests.
    return "robolectric".equals(Build.FINGERPRINT);
  }

  /**
   * Decrypt the given hex-encoded string.
   *
   * @param hex Hex string
   * @return Decrypted string
   * @throws GeneralSecurityException Thrown on cryptographic failure
   */
  public String decrypt(String hex) throws GeneralSecurityException {
    if (hex == null)
      return null;
    byte[] encrypted = hexToBytes(hex);
    // Builds the string with the platform's default charset, which matches text.getBytes() in
    // encrypt. A wrong key or corrupted input surfaces as a GeneralSecurityException from doFinal.
    return new String(crypt(encrypted, secretKey, iv, false));
  }

  /**
   * Decrypt the given hex-encoded string using the legacy method.
   *
   * @param hex Hex string
   * @return Decrypted string
   * @throws GeneralSecurityException Thrown on cryptographic failure
   */
  public String decryptLegacy(String hex) throws GeneralSecurityException {
    String value = null;

    if (hex != null) {
      byte[] encrypted = hexToBytes(hex);
      byte[] secrets = secret.getBytes();

      System.arraycopy(secrets, 0, zeroKeyBuffer, 0, secrets.length < 16 ? secrets.length : 16);
      // Both legacy methods take the key from deriveKey on the secret bytes. The cipher uses the
      // provider's default mode and padding and is given no IV.
      byte[] key = deriveKey(secrets);

      SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);

      byte[] result = cipher.doFinal(encrypted);
      value = new String(result);
    }
    return value;
  }

  /**
   * Encrypt the given string.
   *
   * @param text String to encrypt
   * @return Encrypted string
   * @throws GeneralSecurityException Thrown on cryptographic failure
   */
  public String encrypt(String text) throws GeneralSecurityException {
    if (text == null)
      return null;
    // Produces two hex characters per byte. For example, a 5-character ASCII text encrypts to 16
    // bytes and so to 32 hex characters.
    return bytesToHex(crypt(text.getBytes(), secretKey, iv, true));
  }

  /**
   * Encrypt the given string using the legacy method.
   *
   * @param text String to encrypt
   * @return Encrypted string
   * @throws GeneralSecurityException Thrown on cryptographic failure
   */
  public String encryptLegacy(String text) throws GeneralSecurityException {
    byte[] value = null;

    if (text != null) {
      byte[] data = text.getBytes();

      if (data != null) {
        byte[] key = deriveKey(secret.getBytes());
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        value = cipher.doFinal(data);
      }
      // Null text returns null rather than an empty string.
      return bytesToHex(value);
    }
    return null;
  }

  /**
   * Convert a hex encoded string to an array of bytes.
   *
   * @param hex Hex-encoded string
   * @return Byte array
   */
  public byte[] hexToBytes(String hex) {
    // Expects a non-null, even-length string; null throws from length(). An odd trailing character
    // is ignored, and a non-hex pair throws NumberFormatException. Each pair parses to a value
    // from 0 to 255, which byteValue wraps, so "FF" becomes 255 and then the byte -1.
    byte[] array = new byte[hex.length() / 2];
    for (int i = 0; i < array.length; i += 1) {
      array[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
    }
    return array;
  }

  /**
   * Convert an array of byes to a hex-encoded string.
   *
   * @param b Array of bytes
   * @return Hex-encoded string
   */
  public String bytesToHex(byte[] b) {
    // Null input returns an empty string, which hexToBytes turns back into an empty array.
    if (b == null) {
      return "";
    }
    final String HEXES = "0123456789ABCDEF";
    StringBuffer buf = new StringBuffer(b.length * 2);
    for (byte by : b) {
      // The shift sign-extends negative bytes, so the mask keeps just the high nibble. The byte -1
      // gives 15 and 15, written "FF", and 0x1A gives "1A".
      buf.append(HEXES.charAt((by >> 4 & 0x0F))).append(HEXES.charAt((by & 0x0F)));
    }
    return buf.toString();
  }
}
