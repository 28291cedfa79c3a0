/*
 * Loads the apecrypto and apetex native libraries when the class is first used, and exposes the
 * native decode and render calls.
 */
package com.vallenix.android.apetex;

public class Apetex {

    static {
        System.loadLibrary("apecrypto");
        System.loadLibrary("apetex");
    }

    public static native String decode(String text);
    public static native int render(String[] args, String witdh, String density, String clientpara, int noResult);
}
