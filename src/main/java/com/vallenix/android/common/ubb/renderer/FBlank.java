/*
 * Holds the fixed index and size of one fill-in blank; the UBB parser creates these with a
 * document-wide index counted from 0.
 */
package com.vallenix.android.common.ubb.renderer;

/**
 * A blank to fill in: its index among the blanks of the text and its size in characters.
 */
public class FBlank extends FInput {

    private final int index;
    private final int size;

    public FBlank(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }
}
