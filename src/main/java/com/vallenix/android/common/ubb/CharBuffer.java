/*
 * Holds UBB text as the window [start, end) of a char array that may be larger than the text, so
 * text can be appended or compared without building strings. The array grows on demand, and clear
 * reuses it.
 */
package com.vallenix.android.common.ubb;

/**
 * Store text in UBB, for performance
 */
public class CharBuffer {

    // char_buffer stack, for performance
    CharBuffer  next  = null;

    char[]      data;
    int         start;
    int         end;

    /**
     * Leaves data null, so a buffer made this way must have data assigned before append or
     * ensureCapacity.
     */
    CharBuffer() {
    }

    CharBuffer(int size) {
        this.data = new char[size];
        this.start = 0;
        this.end = 0;
    }

    /**
     * Wraps the given array without copying, so the buffer shares it with the caller until it
     * grows.
     */
    CharBuffer(char[] data, int start, int end) {
        this.data = data;
        this.start = start;
        this.end = end;
    }

    void append(char c) {
        if (end == data.length) {
            // Doubling keeps repeated appends cheap. A zero-length data array would double to 0
            // and then fail on the write below.
            ensureCapacity(2 * data.length);
        }
        data[end++] = c;
    }

    void ensureCapacity(int size) {
        if (data.length < size) {
            char[] new_data = new char[size];
            // Only the live range [start, end) is copied and rebased to index 0. For example,
            // start=3 and end=7 on a full array become start=0 and end=4 in the new array.
            System.arraycopy(data, start, new_data, 0, end - start);
            end -= start;
            start = 0;
            data = new_data;
        }
    }

    void clear() {
        // Keeps the array, so its capacity is reused.
        start = 0;
        end = 0;
    }

    /**
     * Compares without building a string via toString(), for performance.
     * The given string is expected to be lower case.
     */
    public boolean equalsIgnoreCase(String s) {
        // Length is checked first so the loop never reads past end. An upper-case s can only match
        // where the buffer holds the same upper-case chars.
        if (end - start != s.length())
            return false;
        for (int i = 0, n = s.length(); i < n; ++i) {
            char x = s.charAt(i);
            char y = data[start + i];
            // Each buffer char may match either as it is or lowered; for example, 'B' matches "b".
            if (y != x && Character.toLowerCase(y) != x)
                return false;
        }
        return true;
    }

    public String toString() {
        // An empty or inverted range gives the empty string.
        if (end - start <= 0) {
            return "";
        }
        return new String(data, start, end - start);
    }
}
