/*
 * Cached tutorial or serial product that adds only a count of serial items.
 */
package com.vallenix.tutor.module.offlinecache.data;

public class TutorialOfflineCacheProduct extends BaseOfflineCacheProduct {

    private int serialItemCount;

    public int getSerialItemCount() {
        return serialItemCount;
    }
}
