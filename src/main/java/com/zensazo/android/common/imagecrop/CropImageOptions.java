package com.zensazo.android.common.imagecrop;

import java.io.Serializable;

/** The options of one crop, set through {@link CropImage.a_2} and read by {@link CropImageActivity}. */
public class CropImageOptions implements Serializable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public float aspectRatio = 1f;
    public boolean fixAspectRatio = false;
    public float initialCropWindowPaddingRatio = 0.1f;
    public int outputCompressQuality = 90;
    public int deviceRotation = 0;
    /** Negative: not set, the device rotation applies. */
    public int initialRotation = -1;
    public int backgroundColor = 0x77000000;
    public boolean fromCamera = false;
    public boolean allowRotation = true;
    public boolean allowFlipping = true;
    public boolean resizeEnabled = true;
    public int borderLineColor = 0xAAFFFFFF;
    public float borderLineThickness = 3f;
    public int borderCornerColor = 0xFFFFFFFF;
    public float borderCornerThickness = 6f;
    public float borderCornerOffset = 5f;
    public int closeEnterAnim = 0;
    public int closeExitAnim = 0;
    /** The output uri as a string; null: a file in the cache folder. */
    public String outputUri;

    /** The rotation the image gets before cropping, in 0..359. */
    int startRotation() {
        int degrees = initialRotation >= 0 ? initialRotation : deviceRotation;
        return ((degrees % 360) + 360) % 360;
    }
}
