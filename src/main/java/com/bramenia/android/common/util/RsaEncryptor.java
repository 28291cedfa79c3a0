/*
 * Encrypts strings with an RSA public key that the static initializer builds once from an embedded
 * X.509-encoded key, decoded by ByteConverter.decode. encrypt uses that shared key for every call
 * and returns the cipher bytes encoded by ByteConverter.encode.
 */
package com.bramenia.android.common.util;

import java.io.UnsupportedEncodingException;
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

public class RsaEncryptor {

    private static PublicKey publicKey;
    private static String PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSovT1rrwzrGoMCFb6z8e+5lzVdAD5o8krGIwdfxrVE2OnMijUZdkQk7etPJvZ2JOVXghthAGUUJkDUE8n2ZMNFKPjMrQJI49ewVzqWOKOvgU6Iu60Sn0xpeietP1wWXBkszdV1WfNBJUo2hhPDnIPMGzzdfLW5rMu+tczeUriJQIDAQAB";

    static {
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
        }
        byte[] encodedKey = ByteConverter.decode(PUBLIC_KEY_BASE64, 2);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encodedKey);
        try {
            publicKey = keyFactory.generatePublic(x509KeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加密字符串：RSA Encryption
     */
    public static String encrypt(String data) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException {
        // With PKCS#1 v1.5 padding, the input can be at most the key's length in bytes minus 11;
        // longer data throws IllegalBlockSizeException. The random padding makes the output differ
        // on each call for the same input.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING", Security.getProvider("BC"));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes() uses the platform's default charset, so the bytes encrypted for non-ASCII
        // text depend on that setting.
        byte[] cipherdata = cipher.doFinal(data.getBytes());
        return ByteConverter.encode(cipherdata, 2);
    }
}
