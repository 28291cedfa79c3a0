/*
 * Wraps a char array together with a start and end range. Sub-ranges also carry a per-character
 * float offset array sized end - start. A sub-range shares the parent's data array and is not a
 * copy of it. charAt and getStringBuilderBetween index data directly, so their indices are
 * absolute positions in that array, not positions relative to start.
 */
package com.vallenix.android.common.ubb.renderer;

public class CharArray {
    private char[] data;
    private int start;
    private int end;

    /**
     * Only the sub-range constructor allocates this array. It stays null for instances made from a
     * char array or a String.
     */
    private float[] charOffsets;

    public CharArray(char[] data) {
        this.data = data;
        start = 0;
        end = data.length;
    }

    public CharArray(CharArray text, int start, int end) {
        this.data = text.data;
        this.start = start;
        this.end = end;
        this.charOffsets = new float[end - start];
    }

    public CharArray(String text) {
        this.data = text.toCharArray();
        this.start = 0;
        this.end = text.length();
    }

    public char charAt(int index) {
        return data[index];
    }

    public char[] getData() {
        return data;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public StringBuilder getStringBuilderBetween(int start, int end) {
        StringBuilder sb = new StringBuilder();
        if (start < end) {
            sb.append(String.valueOf(data, start, end - start));
        }
        return sb;
    }

    public float[] getCharOffsets() {
        return charOffsets;
    }

    public int size() {
        return end - start;
    }
}
