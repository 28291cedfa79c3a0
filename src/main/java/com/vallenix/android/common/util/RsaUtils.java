/*
 * Encrypts strings with one RSA public key kept as a Base64 constant. The static initializer
 * decodes that constant into an X.509 key spec and builds the key once, when the class loads. Each
 * encrypt call then uses that key with the "BC" provider and returns Base64 text.
 */
package com.vallenix.android.common.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {
    /**
     * This string is read only in the static block, so reassigning it after the class loads does
     * not change publicKey.
     */
    private static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSovT1rrwzrGoMCFb6z8e+5lzVdAD5o8krGIwdfxrVE2OnMijUZdkQk7etPJvZ2JOVXghthAGUUJkDUE8n2ZMNFKPjMrQJI49ewVzqWOKOvgU6Iu60Sn0xpeietP1wWXBkszdV1WfNBJUo2hhPDnIPMGzzdfLW5rMu+tczeUriJQIDAQAB";
    private static PublicKey publicKey;

    static {
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
        }
        // Flag 2 is Base64.NO_WRAP, which is the same flag used on the output in encrypt.
        byte[] publicKeyBytes = Base64.decode(PUBLIC_KEY, 2);
        L.d("RsaUtils", "publicKeyBytes = " + publicKeyBytes[0] + publicKeyBytes[1] + publicKeyBytes[2]);
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        try {
            publicKey = keyFactory.generatePublic(publicKeySpec);
            L.d("RsaUtils", publicKey.toString());
        } catch (InvalidKeySpecException e) {
            L.e("RsaUtils", e);
        }
    }

    public static String encrypt(String content) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING", Security.getProvider("BC"));
        // Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 v1.5 padding limits the plaintext to the key's
        // byte length minus 11, and longer content makes doFinal throw IllegalBlockSizeException.
        cipher.init(1, publicKey);
        // getBytes() uses the platform default charset, so non-ASCII content is encoded however
        // the device is configured.
        byte[] resultBytes = cipher.doFinal(content.getBytes());
        return Base64.encodeToString(resultBytes, 2);
    }
}
