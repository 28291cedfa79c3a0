/*
 * The size is final, while the id used to find the image can be replaced through setImageId.
 */
package com.vallenix.android.common.ubb.renderer;

/**
 * An [img] element: the image id, and the size given in the tag (0 when none was given).
 */
public class FImage extends FElement {

    private String imageId;
    /**
     * 0 means the tag gave no size, so readers must treat 0 as unset, not as zero pixels.
     */
    private final int presetWidth;
    private final int presetHeight;

    public FImage(String imageId, int presetWidth, int presetHeight) {
        this.imageId = imageId;
        this.presetWidth = presetWidth;
        this.presetHeight = presetHeight;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getPresetWidth() {
        return presetWidth;
    }

    public int getPresetHeight() {
        return presetHeight;
    }
}
