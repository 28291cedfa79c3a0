/*
 * Fixed-capacity array of gallery items with one cursor, index, that addItem advances and
 * setIndex/getIndex also read and write. Setting the cursor therefore also moves where the next
 * addItem writes.
 */
package com.zensazo.android.common.imgactivity.data;

import com.zensazo.android.common.data.BaseData;

/**
 * Gallery item data
 *
 */
public class GalleryData extends BaseData {
    private GalleryItem[] items;
    private int index;
    private int size;

    public GalleryData() {}

    public GalleryData(int size) {
        this.size = size;
        items = new GalleryItem[size];
        index = 0;
    }

    /**
     * Writes at the cursor. More than size calls without a removal throw
     * ArrayIndexOutOfBoundsException.
     */
    public void addItem(GalleryItem item) {
        items[index] = item;
        index++;
    }

    public int indexOfItem(GalleryItem item) {
        for (int i = 0; i < size; ++i) {
            if (items[i].equals(item)) {
                return i;
            }
        }
        return -1;
    }

    public int getCount() {
        return size;
    }

    public GalleryItem getItem(int index) {
        return items[index];
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Shifts later items left by one and shrinks size; out-of-range indexes are ignored. For
     * example, with size 3, removing index 0 moves items 1 and 2 into slots 0 and 1.
     */
    public void removeItem(int index) {
        if (size > 0 && index >= 0 && index < size) {
            for (int i = index; i < size - 1; ++i) {
                items[i] = items[i + 1];
            }
            size = size - 1;
        }
    }
}
