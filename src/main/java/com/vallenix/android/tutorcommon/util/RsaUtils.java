/*
 * Encrypts strings with a fixed RSA public key and returns the ciphertext as Base64 text. The
 * static block decodes the embedded key once, when the class loads, and stores it in publicKey.
 * Every encrypt call then reads that shared key, so callers need no setup step.
 */
package com.vallenix.android.tutorcommon.util;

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
     * Base64 text of an X.509-encoded public key, decoded by the static block below.
     */
    private static String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSovT1rrwzrGoMCFb6z8e+5lzVdAD5o8krGIwdfxrVE2OnMijUZdkQk7etPJvZ2JOVXghthAGUUJkDUE8n2ZMNFKPjMrQJI49ewVzqWOKOvgU6Iu60Sn0xpeietP1wWXBkszdV1WfNBJUo2hhPDnIPMGzzdfLW5rMu+tczeUriJQIDAQAB";

    /**
     * Assigned once in the static block and read by every encrypt call.
     */
    private static PublicKey publicKey;

    static {
        KeyFactory keyFactory = null;
        try {
            keyFactory =
                    KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException ignored) {
        }
        byte[] publicKeyBytes = Base64.decode(RsaUtils.PUBLIC_KEY, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        try {
            publicKey =
                    keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException ignored) {
        }
    }

    public static String encrypt(String content) throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        // Asks for the provider registered under the name "BC". Because PKCS#1 padding is used,
        // the content bytes must fit in a single RSA block after padding.
        Cipher cipher =
                Cipher.getInstance("RSA/ECB/PKCS1PADDING", Security.getProvider("BC"));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] cipherBytes = cipher.doFinal(content.getBytes());
        // NO_WRAP keeps the Base64 result on one line with no line breaks.
        return Base64.encodeToString(cipherBytes, Base64.NO_WRAP);
    }
}
