/*
 * Moves bytes between streams the caller owns. copy drives the byte-array and UTF-8 string
 * readers, and write sends text the other way; each flushes the output but never closes either
 * stream. closeQuietly and describe are cleanup and logging helpers that swallow I/O errors.
 */
package com.bramenia.android.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Copying and reading of streams (UTF-8 for text). The streams are not closed here.
 */
public class StreamUtils {

    private StreamUtils() {
    }

    /** Copies the rest of the input to the output; returns the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        // Loops until read returns -1. The total is a long, so inputs over 2 GB are still counted
        // correctly.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        // Flushed so a buffered output holds every copied byte when copy returns.
        out.flush();
        return total;
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static String readToString(InputStream in) throws IOException {
        // Decoded as UTF-8 whatever the platform default is; malformed bytes become replacement
        // characters.
        return new String(toByteArray(in), StandardCharsets.UTF_8);
    }

    public static String readString(InputStream in) throws IOException {
        return readToString(in);
    }

    public static String streamToString(InputStream in) throws IOException {
        return readToString(in);
    }

    public static void write(String text, OutputStream out) throws IOException {
        // The same UTF-8 encoding as the readers, so text written here reads back unchanged.
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Closes the stream, if there is one, and ignores a failure to close it. */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // A failure to close is dropped, so a caller that must know about it should call close
            // itself.
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** A short description of the stream for log lines: its class and the bytes still available. */
    public static String describe(InputStream in) {
        if (in == null) {
            return "null";
        }
        int available;
        try {
            available = in.available();
        } catch (IOException e) {
            // -1 marks a stream whose available() call failed.
            available = -1;
        }
        return in.getClass().getName() + "(available=" + available + ")";
    }
}
