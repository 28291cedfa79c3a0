/*
 * Carries the id of an image, set once at construction.
 */
package com.vallenix.tutor.live.data.mark;

import com.vallenix.tutor.live.common.data.BaseData;

public class MarkImage extends BaseData {
    private String imageId;

    public MarkImage(String imageId) {
        this.imageId = imageId;
    }
}
