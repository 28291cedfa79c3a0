package com.bramenia.android.common.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * Utf8 codec.
 *
 * <p>Better to be used after calling {@link InputStream#mark(int)}, and {@link InputStream#reset()} pair.</p>
 */
public class Utf8Codec {

    /**
     * Read a code point from input stream.
     * <p>
     *     Note: input stream should try to ensure that the bytes following it contains a valid UTF8 sequence,
     *     otherwise an exception will be thrown.
     * </p>
     * @param inputStream the input stream.
     * @return a code point which once failed, there might be some bytes discarded or modified, so it's better
     * to mark {@link InputStream}, and reset when it failed.
     * @throws IOException file read error.
     */
    public static int readCodePoint(InputStream inputStream) throws IOException {
        // Rejects end of stream after reading, instead of treating -1 as a byte.
        int firstByte = inputStream.read();
        if (firstByte < 0) {
            throw new RuntimeException("InputStream is smaller than 1.");
        }

        int length = getSequenceLength(firstByte);
        // Continuation bytes needed after the lead byte; for a lead byte of 0xE4 the length is 3,
        // so 2 more are required.
        int smallerSize = length -1;
        int[] bytes = new int[length];
        bytes[0] = firstByte;

        for (int i = 1; i < length; i++) {
            bytes[i] = inputStream.read();
            if (bytes[i] < 0) {
                throw new RuntimeException("InputStream is smaller than needed, available=" + (i - 1) + ", need=" + smallerSize);
            }
        }

        return decodeBytes(bytes);
    }

    /**
     * Write a code point to output stream, either in ASCII way, or in UTF8 sequence.
     * @param os output stream.
     * @param codePoint code point.
     * @return how many bytes are written to output stream, either 1, 2, 3, or 4.
     * @throws IOException 文件IO异常
     */
    public static int writeCodePoint(OutputStream os, int codePoint) throws IOException {
        // Values up to 0x7F are written as a single byte unchanged.
        if (codePoint <= 0x007F) {
            os.write(codePoint);
            return 1;
        } else if (codePoint > 0x001FFFFF) {
            throw new RuntimeException("Utf8 does not support number larger than 0x10ffff, type=0x"
                    + Integer.toHexString(codePoint));
        } else {
            int length;
            if (codePoint <= 0x07FF) {
                // 110xxxxx 10xxxxxx
                length = 2;
            } else if (codePoint <= 0x0FFFF) {
                // 1110xxxx 10xxxxxx 10xxxxxx
                length = 3;
            } else {
                // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                length = 4;
            }

            // Builds the lead byte prefix and payload mask. For length 3: first = 0xE0, mask =
            // 0x0F after clearing the separator bit.
            int mask = 0xff;
            int first = 0;
            for (int i = 0; i < length; i++) {
                int add = 0x80 >> i;
                first |= add;
                mask ^= add;
            }

            mask ^= 0x80 >> length;

            int out = first | ((codePoint >> ((length - 1) * 6)) & mask);
            os.write(out);

            // Each continuation byte carries 6 bits under a 10 prefix, most significant group
            // first.
            for (int i = 2; i <= length; i++) {
                out = 0x80 | ((codePoint >> ((length - i) * 6)) & 0x3f);
                os.write(out);
            }

            return length;
        }
    }

    /**
     * Counts the leading 1 bits of the lead byte: 0xC3 gives 2, 0xF0 gives 4. Only 0x80 itself is
     * rejected; other continuation bytes such as 0x81 give 1.
     */
    private static int getSequenceLength(int firstByte) {
        if (firstByte == 0x80) {
            throw new RuntimeException("It's not allowed to be 0x80 for utf8's first byte!");
        }

        // 0xxxxxxx
        if ((firstByte & 0x80) == 0) {
            return 1;
        }

        int count = 1;
        int match = 0x40;
        while ((firstByte & match) != 0) {
            count++;
            match = match >> 1;
        }

        return count;
    }

    private static int decodeBytes(int[] bytes) {
        if (bytes == null) {
            return 0;
        }

        int total = Array.getLength(bytes);
        if (total == 0) {
            return 0;
        }

        if (total == 1) {
            return bytes[0] & 0x7f;
        }

        // Not allowed in UTF8 spec.
        if (total > 4) {
            throw new RuntimeException("Not allowed to be more than 4 bytes! length=" + total);
        }

        int result = 0;
        // Walks from the last byte backwards, shifting each 6-bit payload left by 6 per position.
        // The lead byte's mask clears its length prefix and separator bit: for 2 bytes 0xFF
        // becomes 0x1F.
        for (int i = 1; i <= total; i++) {
            int b = bytes[total - i];
            int mask;
            if (i == total) {
                mask = 0xff;
                for (int j = 0; j <= total; j++) {
                    mask = mask ^ (0x80 >> j);
                }
            } else {
                mask = 0x3f;
            }

            int curByte = (b & mask) << ((i - 1) * 6);

            result = result | curByte;
        }

        return result;
    }
}
