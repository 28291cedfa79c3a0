/*
 * Stream-to-string helpers that copy characters in 4096-char chunks, plus the platform's file and
 * line separators.
 */
package com.zensazo.android.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public abstract class IoUtils {
    public static final char SEPARATOR_CHAR = File.separatorChar;
    public static final String LINE_SEPARATOR;

    static {
        // Takes the platform line separator from what PrintWriter.println actually writes.
        StringWriter buf = new StringWriter(4);
        PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
    }

    public static String readToString(InputStream is) throws IOException {
        StringWriter sw = new StringWriter();
        copy(is, sw);
        return sw.toString();
    }

    public static void copy(InputStream input, Writer output) throws IOException {
        // InputStreamReader without a charset decodes with the platform default; neither stream is
        // closed here.
        InputStreamReader in = new InputStreamReader(input);
        copyCount(in, output);
    }

    public static int copyCount(Reader input, Writer output) throws IOException {
        long count = copyLarge(input, output);
        // Counts too large for an int are reported as -1, while all the characters are still
        // copied.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(Reader input, Writer output) throws IOException {
        char[] buffer = new char[4096];
        long count = 0;
        int n;
        // Reads until the Reader signals end of stream with -1; the total counts characters, not
        // bytes.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
