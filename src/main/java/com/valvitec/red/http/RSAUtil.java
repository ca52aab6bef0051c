/*
 * Encrypts strings with an RSA public key and decrypts them with an RSA private key, both read
 * from PEM files in the application's assets. Each public method rereads its key file on every
 * call, turns the text into a key object through a private parser, runs an RSA/ECB/PKCS1Padding
 * cipher, and converts between bytes and Base64 text. Any failure along the way is printed and
 * reported as a null return rather than thrown.
 */
package com.valvitec.red.http;

import android.util.Base64;

import com.valvitec.red.view.base.DDApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    /**
     * Returns the ciphertext of the string's bytes (platform default charset) as Base64 text with
     * no line breaks, or null on any failure.
     */
    public static String encryptByPublickey(String date) {
        byte[] decode = new byte[0];
        InputStream in = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            in = DDApplication.getInstance().getAssets().open("rsa_public_key.pem");
            isr = new InputStreamReader(in);
            br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            sb.append(br.readLine()); //读取开头
            String readLine = "";
            // Later lines are joined with newline separators, so the text keeps the file's line
            // layout before it is Base64-decoded.
            while ((readLine = br.readLine()) != null) {
                sb.append("\n" + readLine);
            }
            PublicKey publicKey = getPublicKey(sb.toString());
            // PKCS#1 v1.5 padding caps the plaintext at the key size in bytes minus 11. With a
            // 2048-bit key, for example, input longer than 245 bytes makes doFinal throw, and the
            // method then returns null.
            byte[] decodeData = encryptedPublicKey(date.getBytes(), publicKey);
            decode = decodeData;
            br.close();
            isr.close();
            in.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            // The finally block still runs before this null is returned, closing whichever streams
            // were opened.
            return null;
        } finally {
            // Closing again after the explicit closes in the try block has no further effect on
            // these streams. On the exception path, this is the only place they are closed.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String s = Base64.encodeToString(decode, Base64.NO_WRAP);
        return s;
    }

    /**
     * Expects Base64 text without line breaks, as produced by encryptByPublickey. Returns the
     * decrypted bytes decoded with the platform default charset, or null if reading, decoding or
     * decryption fails.
     */
    public static String decryptByPrivatekey(String date) {
        byte[] decode = new byte[0];
        InputStream in = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            in = DDApplication.getInstance().getAssets().open("rsa_private_key.pem");
            isr = new InputStreamReader(in);
            br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            sb.append(br.readLine()); //读取开头
            String readLine = "";
            while ((readLine = br.readLine()) != null) {
                sb.append("\n" + readLine);
            }
            PrivateKey privateKey = getPrivateKey(sb.toString());
            byte[] decodeByte = decryptPrivateKey(Base64.decode(date,Base64.NO_WRAP), privateKey);
            decode = decodeByte;
            br.close();
            isr.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String s = new String(decode);
        return s;
    }
    private static PublicKey getPublicKey(String key) throws Exception {
        // The whole assembled text is Base64-decoded and parsed as an X.509 SubjectPublicKeyInfo
        // structure.
        byte[] keyBytes = Base64.decode(key.getBytes(), Base64.DEFAULT);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    private static PrivateKey getPrivateKey(String key) throws Exception {
        // The decoded bytes must be in PKCS#8 form; any other layout makes generatePrivate throw,
        // and the caller then returns null.
        byte[] keyBytes = Base64.decode(key.getBytes(), Base64.DEFAULT);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    /**
     * 公钥加密
     */
    private static byte[] encryptedPublicKey(byte[] data, PublicKey publicKey) throws Exception {
        // Uses the same transformation as decryptPrivateKey, so output from one matches what the
        // other expects.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] enBytes = cipher.doFinal(data);
        return enBytes;
    }

    /**
     * 私钥解密
     */
    private static byte[] decryptPrivateKey(byte[] data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] deBytes = cipher.doFinal(data);
        return deBytes;
    }
}
