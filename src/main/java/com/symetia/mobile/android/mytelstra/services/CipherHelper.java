/*
 * Encrypts and decrypts strings as hex text with AES, using a salt and IV per key name that are
 * kept in the default shared preferences and cached in static maps. Construction resolves the
 * salt, then the IV, then a PBKDF2 key, each from cache, preferences or fresh random bytes, so
 * later encrypt and decrypt calls on an instance share one key and IV. The legacy pair instead
 * gets an AES key by seeding a SHA1PRNG with the secret's bytes and running a KeyGenerator on it.
 * The nested engine reproduces that generator byte for byte when the Crypto provider is absent.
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
import java.security.SecureRandomSpi;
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
   * Keyed by keyName, like the salt cache. These static maps outlive instances, so every helper
   * built for one name in the process reuses the first salt and IV it resolved.
   */
  private static final Map<String, byte[]> ivCache = new HashMap<>();
  /**
   * Keyed by the full secret string rather than by keyName, so later constructions skip the
   * 1000-iteration derivation.
   */
  private static final Map<String, SecretKey> keyCache = new HashMap<>();
  /**
   * Static, but reassigned by every constructor from the client's context.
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

    preferences = PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getClient().getContext());

    this.keyName = keyName;
    this.secret = secret;

    // Get salt from preferences or create a new one
    String saltInPrefs = preferences.getString("SEASON_WELL" + keyName, "");
    // Lookup order is cache, then stored hex, then fresh random bytes. On a cache hit with an
    // empty preference the value is written back, so the salt is persisted again after a
    // preferences wipe while the process lives.
    if (saltCache.containsKey(keyName)) {
      salt = saltCache.get(keyName);
      if (TextUtils.isEmpty(saltInPrefs)) {
        preferences.edit().putString("SEASON_WELL" + keyName, bytesToHex(salt)).commit();
      }
    } else if (TextUtils.isEmpty(saltInPrefs)) {
      // 32 random bytes, stored as 64 hex characters under the prefix plus keyName. commit()
      // writes synchronously, so the salt is stored before any ciphertext depends on it.
      salt = new byte[32];
      SecureRandom sr = null;
      sr = new SecureRandom();
      sr.nextBytes(salt);
      saltCache.put(keyName, salt);
      preferences.edit().putString("SEASON_WELL" + keyName, bytesToHex(salt)).commit();
    } else {
      // hexToBytes turns the 64 stored characters back into the same 32 bytes.
      salt = hexToBytes(saltInPrefs);
      saltCache.put(keyName, salt);
    }
    if (salt == null) {
      throw new NullPointerException("Salt could not be found!");
    }

    // Get IV from preferences or create a new one
    String ivInPrefs = preferences.getString("ARIADNE" + keyName, "");
    // Same three-way lookup as the salt. The 16 bytes match the AES block size that CBC needs for
    // its IV.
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
      // PBKDF2 with HMAC-SHA1, 1000 iterations and a 256-bit output, salted with the salt resolved
      // above for keyName.
      PBEKeySpec keySpec = new PBEKeySpec(this.secret.toCharArray(), salt, 1000, 256); // AES-256
      SecretKeyFactory keyFactory = null;
      SecretKey key = null;
      try {
        keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        key = keyFactory.generateSecret(keySpec);
        // Re-wrapped so the Cipher receives a key whose algorithm is AES rather than the factory's
        // PBKDF2 type.
        key = new SecretKeySpec(key.getEncoded(), "AES");
      } catch (Exception e) {
      }
      // Any failure in the factory leaves key null, which the next check turns into a
      // NullPointerException.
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
    // Each call builds a new instance, but the static caches make repeat calls cheap and give the
    // same salt, IV and key.
    return new CipherHelper(defaultKey, "DEFAULT");
  }

  private static byte[] crypt(byte[] data, SecretKey secretKey, byte[] iv, boolean encrypt) throws GeneralSecurityException {
    byte[] result = null;
    // Robolectric's JVM providers name the padding PKCS5 and Android names it PKCS7. For AES's
    // 16-byte blocks both pad the same way, so the ciphertext matches.
    Cipher cipher = Cipher.getInstance(isRobolectric() ? "AES/CBC/PKCS5PADDING" : "AES/CBC/PKCS7PADDING");
    // The same IV serves both directions, so decryption needs the IV stored for this keyName.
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
    // Appending keyName to the password makes the secret, and so the key cache entry, differ per
    // name even when the password is the same.
    return new CipherHelper(password + keyName, keyName);
  }

//region PRIVATE METHODS

  private byte[] deriveKey(byte[] pbkdfSalt) throws NoSuchAlgorithmException, NoSuchProviderException {
    // The key is whatever KeyGenerator draws from a PRNG seeded only with pbkdfSalt. The same seed
    // gives the same key because SHA1PRNG is deterministic when seeded before its first output.
    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
    SecureRandom secureRandom = null;
    if (!isRobolectric()) {
      try {
        secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
      } catch (NoSuchProviderException e) {
        // Android 7 and later have no Crypto provider; this copy of its SHA1PRNG gives the same key.
        secureRandom = new SecureRandom(new CryptoSha1Prng(), null) {
        };
      }
    } else
      secureRandom = SecureRandom.getInstance("SHA1PRNG");
    // Seeding before any output makes the stream depend only on the seed.
    secureRandom.setSeed(pbkdfSalt);
    // Falls back to 192 and then to 128 bits if the key size is refused. The size chosen changes
    // the key, so legacy data can only be read back at the size it was written with.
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

  /**
   * The SHA1PRNG of the Crypto provider that Android 7 dropped, unchanged: for the same seed it
   * gives the same bytes, so the legacy keys derived from it still read the data stored with them.
   */
  private static final class CryptoSha1Prng extends SecureRandomSpi {
    /**
     * Tables indexed by the seed's byte count mod 4. They splice the 64-bit counter and the
     * end-of-message bit in after a partly filled last word.
     */
    private static final int[] END_FLAGS = {0x80000000, 0x800000, 0x8000, 0x80};
    private static final int[] RIGHT1 = {0, 40, 48, 56};
    private static final int[] RIGHT2 = {0, 8, 16, 24};
    private static final int[] LEFT = {0, 24, 16, 8};
    private static final int[] MASK = {0xFFFFFFFF, 0x00FFFFFF, 0x0000FFFF, 0x000000FF};
    private static final int HASHBYTES_TO_USE = 20;
    private static final int FRAME_LENGTH = 16;
    private static final int EXTRAFRAME_OFFSET = 5;
    private static final int FRAME_OFFSET = 21;
    private static final int MAX_BYTES = 48;
    private static final int BYTES_OFFSET = 81;
    private static final int HASH_OFFSET = 82;
    private static final int SET_SEED = 1;
    private static final int NEXT_BYTES = 2;

    /**
     * Words 0-15 are the frame, 16-79 the message schedule, word 81 the bytes pending in the frame
     * (0-63) and words 82-86 the five hash words.
     */
    private final int[] seed = new int[HASH_OFFSET + EXTRAFRAME_OFFSET];
    /**
     * Holds the hash saved at the first output (0-4), a second padding frame for long seed tails
     * (5-20) and a saved copy of the frame (21-36).
     */
    private final int[] copies = new int[2 * FRAME_LENGTH + EXTRAFRAME_OFFSET];
    private final byte[] nextBytes = new byte[HASHBYTES_TO_USE];
    private long seedLength;
    /**
     * Starts exhausted, so the first output computes a fresh block.
     */
    private int nextBIndex = HASHBYTES_TO_USE;
    private long counter;
    private int state;

    CryptoSha1Prng() {
      // The standard SHA-1 initial hash values.
      seed[HASH_OFFSET] = 0x67452301;
      seed[HASH_OFFSET + 1] = 0xEFCDAB89;
      seed[HASH_OFFSET + 2] = 0x98BADCFE;
      seed[HASH_OFFSET + 3] = 0x10325476;
      seed[HASH_OFFSET + 4] = 0xC3D2E1F0;
    }

    @Override
    protected synchronized void engineSetSeed(byte[] bytes) {
      // Reseeding after output restores the hash saved when output began, so the new seed extends
      // the seed hash rather than the output blocks.
      if (state == NEXT_BYTES) {
        System.arraycopy(copies, 0, seed, HASH_OFFSET, EXTRAFRAME_OFFSET);
      }
      state = SET_SEED;
      if (bytes.length != 0) {
        // updateHash takes an inclusive end index, hence length - 1.
        updateHash(seed, bytes, 0, bytes.length - 1);
        seedLength += bytes.length;
      }
    }

    @Override
    protected synchronized void engineNextBytes(byte[] bytes) {
      // As in the provider, the counter goes a word or two past the seed's end; the keys depend on it.
      int lastWord = seed[BYTES_OFFSET] == 0 ? 0 : (seed[BYTES_OFFSET] + 7) >> 2;
      // First output after seeding: save the seed hash, clear the frame after the counter slot and
      // write the total bit count, which includes the 8-byte counter.
      if (state == SET_SEED) {
        System.arraycopy(seed, HASH_OFFSET, copies, 0, EXTRAFRAME_OFFSET);
        for (int i = lastWord + 3; i < FRAME_LENGTH + 2; i++) {
          seed[i] = 0;
        }
        // For a 10-byte seed this is 80 + 64 = 144.
        long bits = (seedLength << 3) + 64;
        // With 48 or more bytes pending, the counter, padding and length don't fit in the frame,
        // so the length goes into the second frame in copies.
        if (seed[BYTES_OFFSET] < MAX_BYTES) {
          seed[14] = (int) (bits >>> 32);
          seed[15] = (int) (bits & 0xFFFFFFFF);
        } else {
          copies[EXTRAFRAME_OFFSET + 14] = (int) (bits >>> 32);
          copies[EXTRAFRAME_OFFSET + 15] = (int) (bits & 0xFFFFFFFF);
        }
        nextBIndex = HASHBYTES_TO_USE;
      }
      state = NEXT_BYTES;
      if (bytes.length == 0) {
        return;
      }
      int nextByteToReturn = 0;
      // Bytes left over from the last block are served first. A 32-byte request takes 20 bytes
      // from one block and 12 from the next, which leaves 8 for the following call.
      int n = Math.min(HASHBYTES_TO_USE - nextBIndex, bytes.length);
      if (n > 0) {
        System.arraycopy(nextBytes, nextBIndex, bytes, 0, n);
        nextBIndex += n;
        nextByteToReturn += n;
      }
      if (nextByteToReturn >= bytes.length) {
        return;
      }
      // Byte offset inside the last seed word. For a 10-byte seed it is 2, and lastWord is 4.
      n = seed[BYTES_OFFSET] & 0x03;
      for (;;) {
        // For a word-aligned seed, the counter takes two whole words and the padding bit starts
        // the third. Otherwise the counter is split across three words by the table shifts.
        if (n == 0) {
          seed[lastWord] = (int) (counter >>> 32);
          seed[lastWord + 1] = (int) (counter & 0xFFFFFFFF);
          seed[lastWord + 2] = END_FLAGS[0];
        } else {
          seed[lastWord] |= (int) ((counter >>> RIGHT1[n]) & MASK[n]);
          seed[lastWord + 1] = (int) ((counter >>> RIGHT2[n]) & 0xFFFFFFFF);
          seed[lastWord + 2] = (int) ((counter << LEFT[n]) | END_FLAGS[n]);
        }
        // Counter words that spilled past word 15 move into the second frame in copies.
        if (seed[BYTES_OFFSET] > MAX_BYTES) {
          copies[EXTRAFRAME_OFFSET] = seed[FRAME_LENGTH];
          copies[EXTRAFRAME_OFFSET + 1] = seed[FRAME_LENGTH + 1];
        }
        computeHash(seed);
        // Hash the second frame too, then restore the first frame so the next pass only rewrites
        // the counter words.
        if (seed[BYTES_OFFSET] > MAX_BYTES) {
          System.arraycopy(seed, 0, copies, FRAME_OFFSET, FRAME_LENGTH);
          System.arraycopy(copies, EXTRAFRAME_OFFSET, seed, 0, FRAME_LENGTH);
          computeHash(seed);
          System.arraycopy(copies, FRAME_OFFSET, seed, 0, FRAME_LENGTH);
        }
        // Each block's hash adds onto the state left by the previous block, since nothing resets
        // it inside the loop.
        counter++;
        // Hash words go out big-endian: 5 words give 20 bytes.
        for (int i = 0, j = 0; i < EXTRAFRAME_OFFSET; i++, j += 4) {
          int k = seed[HASH_OFFSET + i];
          nextBytes[j] = (byte) (k >>> 24);
          nextBytes[j + 1] = (byte) (k >>> 16);
          nextBytes[j + 2] = (byte) (k >>> 8);
          nextBytes[j + 3] = (byte) k;
        }
        nextBIndex = 0;
        int j = Math.min(HASHBYTES_TO_USE, bytes.length - nextByteToReturn);
        if (j > 0) {
          System.arraycopy(nextBytes, 0, bytes, nextByteToReturn, j);
          nextByteToReturn += j;
          nextBIndex += j;
        }
        if (nextByteToReturn >= bytes.length) {
          break;
        }
      }
    }

    @Override
    protected byte[] engineGenerateSeed(int numBytes) {
      // Seed generation is not reproduced and comes from the platform's default SecureRandom.
      return new SecureRandom().generateSeed(numBytes);
    }

    /** Appends the bytes from..to to the frame in words 0 to 15, hashing each full frame. */
    private static void updateHash(int[] intArray, byte[] byteInput, int fromByte, int toByte) {
      // index counts the bytes already in the frame. The new count is stored first and masked to
      // 0-63, because each full frame is hashed away. With index 6 and 5 new bytes, two bytes
      // finish word 1, three go into word 2 and the count becomes 11.
      int index = intArray[BYTES_OFFSET];
      int i = fromByte;
      int wordIndex = index >> 2;
      int byteIndex = index & 0x03;
      intArray[BYTES_OFFSET] = (index + toByte - fromByte + 1) & 077;
      // Finish a partly filled word first, OR-ing each byte in big-endian position.
      if (byteIndex != 0) {
        for (; (i <= toByte) && (byteIndex < 4); i++) {
          intArray[wordIndex] |= (byteInput[i] & 0xFF) << ((3 - byteIndex) << 3);
          byteIndex++;
        }
        if (byteIndex == 4) {
          wordIndex++;
          if (wordIndex == 16) {
            computeHash(intArray);
            wordIndex = 0;
          }
        }
        if (i > toByte) {
          return;
        }
      }
      // Whole 4-byte words are packed big-endian, and a full frame of 16 words is hashed before
      // the index wraps to 0.
      int maxWord = (toByte - i + 1) >> 2;
      for (int k = 0; k < maxWord; k++) {
        intArray[wordIndex] = ((byteInput[i] & 0xFF) << 24) | ((byteInput[i + 1] & 0xFF) << 16)
            | ((byteInput[i + 2] & 0xFF) << 8) | (byteInput[i + 3] & 0xFF);
        i += 4;
        wordIndex++;
        if (wordIndex < 16) {
          continue;
        }
        computeHash(intArray);
        wordIndex = 0;
      }
      // One to three trailing bytes go into the top of the next word. This assigns rather than
      // ORs, clearing stale bits so later calls can OR onto it.
      int nBytes = toByte - i + 1;
      if (nBytes != 0) {
        int w = (byteInput[i] & 0xFF) << 24;
        if (nBytes != 1) {
          w |= (byteInput[i + 1] & 0xFF) << 16;
          if (nBytes != 2) {
            w |= (byteInput[i + 2] & 0xFF) << 8;
          }
        }
        intArray[wordIndex] = w;
      }
    }

    /** One SHA-1 round over the frame in words 0 to 15, into the hash at HASH_OFFSET. */
    private static void computeHash(int[] arrW) {
      // The schedule is expanded in place into words 16-79, so the array needs room for them
      // before BYTES_OFFSET.
      int a = arrW[HASH_OFFSET];
      int b = arrW[HASH_OFFSET + 1];
      int c = arrW[HASH_OFFSET + 2];
      int d = arrW[HASH_OFFSET + 3];
      int e = arrW[HASH_OFFSET + 4];
      for (int t = 16; t < 80; t++) {
        int temp = arrW[t - 3] ^ arrW[t - 8] ^ arrW[t - 14] ^ arrW[t - 16];
        arrW[t] = (temp << 1) | (temp >>> 31);
      }
      // The four 20-round stages, each with its standard SHA-1 function and constant.
      for (int t = 0; t < 80; t++) {
        int f;
        if (t < 20) {
          f = ((b & c) | (~b & d)) + 0x5A827999;
        } else if (t < 40) {
          f = (b ^ c ^ d) + 0x6ED9EBA1;
        } else if (t < 60) {
          f = ((b & c) | (b & d) | (c & d)) + 0x8F1BBCDC;
        } else {
          f = (b ^ c ^ d) + 0xCA62C1D6;
        }
        int temp = ((a << 5) | (a >>> 27)) + f + e + arrW[t];
        e = d;
        d = c;
        c = (b << 30) | (b >>> 2);
        b = a;
        a = temp;
      }
      // Adding into the stored hash chains this frame onto all earlier ones.
      arrW[HASH_OFFSET] += a;
      arrW[HASH_OFFSET + 1] += b;
      arrW[HASH_OFFSET + 2] += c;
      arrW[HASH_OFFSET + 3] += d;
      arrW[HASH_OFFSET + 4] += e;
    }
  }

//endregion

  private static boolean isRobolectric() {
    // Under Robolectric the build fingerprint reads "robolectric", which switches padding names
    // and PRNG providers.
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
    // Null passes through as null instead of failing in hexToBytes.
    if (hex == null)
      return null;
    byte[] encrypted = hexToBytes(hex);
    // new String uses the platform default charset, matching the getBytes() in encrypt.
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
    // Uses a key from deriveKey over the secret's bytes, as encryptLegacy does, so it reads data
    // that encryptLegacy wrote with the same secret.
    String value = null;

    if (hex != null) {
      byte[] encrypted = hexToBytes(hex);
      byte[] secrets = secret.getBytes();

      System.arraycopy(secrets, 0, zeroKeyBuffer, 0, secrets.length < 16 ? secrets.length : 16);
      byte[] key = deriveKey(secrets);

      SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
      // "AES" alone leaves the mode and padding to the provider's default, and no IV is supplied.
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
    // Output is uppercase hex, two characters per byte. A 5-byte string pads to one 16-byte block,
    // which is 32 hex characters.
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

    // Null text returns null.
    if (text != null) {
      byte[] data = text.getBytes();

      if (data != null) {
        // Same derivation as decryptLegacy, so the result decrypts there.
        byte[] key = deriveKey(secret.getBytes());
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        value = cipher.doFinal(data);
      }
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
    // An odd-length string drops its last character. Each pair is parsed base 16, so "FF" gives
    // 255, which byteValue() wraps to -1. A pair that isn't hex throws NumberFormatException.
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
    // Null gives an empty string rather than throwing.
    if (b == null) {
      return "";
    }
    final String HEXES = "0123456789ABCDEF";
    StringBuffer buf = new StringBuffer(b.length * 2);
    for (byte by : b) {
      // Masking after the shift drops sign extension. Byte -1 gives 15 for both nibbles, so "FF".
      buf.append(HEXES.charAt((by >> 4 & 0x0F))).append(HEXES.charAt((by & 0x0F)));
    }
    return buf.toString();
  }
}
