/*
 * Encrypts and decrypts UTF-8 text with AES under a 16-character key, carrying ciphertext as an
 * uppercase hex string. encrypt runs the cipher and passes the bytes to byte2hex, and decrypt
 * turns the hex back into bytes with hex2byte before running the cipher, so decrypt expects hex in
 * the form encrypt produces. Each call builds its own key and Cipher, so calls share no state.
 */
package com.valvitec.red.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    public static final String KEY = "YOUR_AES_KEY_16B";

    private static final String KEY_AES = "AES";

    /**
     * Round-trip demo: encrypts KEY using KEY itself as the key, then decrypts the hex back to the
     * same text.
     */
    public static void main(String[] args) {
        try {
            String s = encrypt(KEY, KEY);
            System.out.println(s);
            String decrypt = decrypt(s, KEY);
            System.out.println(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String encrypt(String cleartext, String key) throws Exception {
        // Length is counted in characters; 16 ASCII characters give the 16 bytes of an AES-128
        // key.
        if (key == null || key.length() != 16) {
            throw new Exception("key不满足条件");
        }
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec keySpec = new SecretKeySpec(k, KEY_AES);

        Cipher cipher = Cipher.getInstance(KEY_AES);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
        return byte2hex(encrypted);
    }

    public static String decrypt(String encrypted, String key) throws Exception {
        if (key == null || key.length() != 16) {
            throw new Exception("key不满足条件");
        }
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec keySpec = new SecretKeySpec(k, KEY_AES);

        Cipher cipher = Cipher.getInstance(KEY_AES);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] decrypted = cipher.doFinal(hex2byte(encrypted));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public static byte[] hex2byte(String hex) {
        if (hex == null) {
            return null;
        }
        int len = hex.length();

        // Two hex digits make one byte, so odd-length input yields null; a character outside 0-9,
        // a-f and A-F makes parseInt throw NumberFormatException.
        if (len % 2 == 1) {
            return null;
        }

        byte[] result = new byte[len / 2];
        for (int i = 0; i != len / 2; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    public static String byte2hex(byte[] b) {
        String result = "";
        String hex;
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff"; a single digit gets a leading zero, e.g. 10 gives "0a", keeping two
            // characters per byte.
            hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                result = result + "0" + hex;
            } else {
                result = result + hex;
            }
        }
        return result.toUpperCase();
    }
}
