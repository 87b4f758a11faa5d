/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding under one key per install, and hashes
 * strings to hex with MD5 or SHA-1. The key is kept in the default shared preferences as signed
 * byte values joined by '#'. getEncryptionKey creates and stores that key on first use, and
 * encrypt and decrypt parse the text back into bytes on every call. Ciphertext travels as Base64
 * text.
 */
package com.quanenix.servicestore.core.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.quanenix.servicestore.core.app.ApplicationContext;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static final String ENCRYPTION_KEY_NAME = "ENCRYPTION_KEY_NAME";

    public static String encrypt(String value) throws Exception {
        return encryptOrDecrypt(getEncryptionKey(), Cipher.ENCRYPT_MODE, value);
    }

    public static String decrypt(String value) throws Exception {
        return encryptOrDecrypt(getEncryptionKey(), Cipher.DECRYPT_MODE, value);
    }

    private static String encryptOrDecrypt(String key, int mode, String inputString) throws Exception {
        String returnValue = null;
        // The stored key is a list of signed byte values separated by '#'
        String[] keys = key.split("#");
        // split drops trailing empty strings, so the '#' after the last value adds no element;
        // "12#-5#" yields two bytes.
        byte[] bytesKey = new byte[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Each piece must parse as a byte in -128..127, otherwise NumberFormatException
            // reaches the caller.
            bytesKey[i] = Byte.valueOf(keys[i]);
        }

        SecretKeySpec keySpec = new SecretKeySpec(bytesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Plaintext is encoded as UTF-8, and Base64.DEFAULT inserts line breaks into long
            // output, which decode accepts.
            byte[] utf8 = inputString.getBytes("UTF8");
            byte[] enc = cipher.doFinal(utf8);
            returnValue = Base64.encodeToString(enc, Base64.DEFAULT);
        } else if (mode == Cipher.DECRYPT_MODE) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] dec = Base64.decode(inputString, Base64.DEFAULT);
            byte[] utf8 = cipher.doFinal(dec);
            returnValue = new String(utf8, "UTF8");
        }

        return returnValue;
    }

    /**
     * An empty stored value counts as no key, so a new one is generated and persisted.
     */
    public static String getEncryptionKey() {
        String key;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ApplicationContext.get());
        key = pref.getString(ENCRYPTION_KEY_NAME, "");
        if (TextUtils.isEmpty(key)) {
            key = generateNewEncryptionKey();
        }
        return key;
    }

    /**
     * Writes each key byte as a signed decimal followed by '#' and saves the text with apply(),
     * which writes asynchronously. If anything throws, the trace is printed and the text built so
     * far, possibly "", is returned unsaved.
     */
    private static String generateNewEncryptionKey() {
        String key = "";
        try {
            final KeyGenerator generator = KeyGenerator.getInstance("AES");
            final SecretKey generateKey = generator.generateKey();
            byte[] encoded = generateKey.getEncoded();

            // If getEncoded returns null, the UTF-8 bytes of a random UUID string are used
            // instead.
            if (encoded == null) {
                encoded = (UUID.randomUUID().toString()).getBytes("UTF-8");
            }

            for (byte b : encoded) {
                key = key + Integer.valueOf(b) + "#";
            }

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ApplicationContext.get());
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(ENCRYPTION_KEY_NAME, key);
            edit.apply();

        } catch (final Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Lowercase hex with each byte zero-padded to two digits, so 0x0A gives "0a". An empty digest
     * gives "".
     */
    public static String md5String(String value) {
        byte[] bytes = md5(value);
        StringBuilder hexString = new StringBuilder();
        for (byte aMessageDigest : bytes) {
            String h = Integer.toHexString(0xFF & aMessageDigest);
            while (h.length() < 2)
                h = "0" + h;
            hexString.append(h);
        }
        return hexString.toString();
    }

    public static byte[] md5(String value) {
        byte[] result = new byte[0];
        try {
            MessageDigest digest;
            digest = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, whereas sha1String uses UTF-8.
            digest.update(value.getBytes());
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Uppercase, two characters per byte: high nibble first, then low. For example -1 masks to 255
     * and gives "FF".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Returns null if SHA-1 or UTF-8 is unavailable.
     */
    public static String sha1String(String value) {
        MessageDigest md;
        String result = null;

        try {
            md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = value.getBytes("UTF-8");
            md.update(bytes, 0, bytes.length);
            byte[] resultArray = md.digest();
            result = bytesToHex(resultArray);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
