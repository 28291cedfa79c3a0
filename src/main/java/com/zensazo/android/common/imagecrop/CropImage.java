/*
 * Static entry point and request builder for the crop screen. a(Uri) returns an a_2 that fills its
 * own CropImageOptions through chained setters; a(Context) packs the source uri and the options
 * into an Intent for CropImageActivity, and the two launch methods start it for a result.
 * getActivityResult then reads the ActivityResult from the returned intent.
 */
package com.zensazo.android.common.imagecrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Entry point of the image cropper: {@link #a(Uri)} starts a builder for one source image, whose
 * setters keep the short names that the callers use, and whose {@code a(Activity, Fragment)} opens
 * {@link CropImageActivity} for a result. The crop comes back to the fragment's onActivityResult
 * with request code {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}; read it with
 * {@link #getActivityResult(Intent)}.
 */
public final class CropImage {
    /**
     * Both launch methods use this code, so a screen that starts other activities can tell the
     * crop result apart in onActivityResult.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** Result code when the crop failed (the error is in the result). */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Extra keys kept package-private; callers outside the package read the result through
     * getActivityResult.
     */
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /** Starts a builder that crops the image at the given uri. */
    public static a_2 a(Uri imageUri) {
        return new a_2(imageUri);
    }

    /** The crop that {@link CropImageActivity} returned, or null if the intent holds none. */
    public static ActivityResult getActivityResult(Intent data) {
        // An intent without the extra gives null, and the cast expects an ActivityResult under
        // that key.
        return data == null ? null : (ActivityResult) data.getSerializableExtra(EXTRA_RESULT);
    }

    /** The builder of one crop request (the options of {@link CropImageOptions}). */
    public static final class a_2 {
        private final Uri source;
        /**
         * A fresh options object per builder, so settings never carry over from one request to
         * another; each setter writes into it and returns this.
         */
        private final CropImageOptions options = new CropImageOptions();

        /**
         * Package-private, so callers get a builder only through CropImage.a(Uri).
         */
        a_2(Uri source) {
            this.source = source;
        }

        /** Guidelines drawn inside the crop window. */
        public a_2 a(CropImageView.Guidelines guidelines) {
            options.guidelines = guidelines;
            return this;
        }

        /** Aspect ratio (width / height) of the crop window; used when it is fixed. */
        public a_2 e(float aspectRatio) {
            // e is overloaded by argument type: e(1.5f) lands here, but e(1) with an int literal
            // sets the device rotation and e(true) the flipping option.
            options.aspectRatio = aspectRatio;
            return this;
        }

        /** Padding of the first crop window, as a part of the image's size on each side. */
        public a_2 a(float initialCropWindowPaddingRatio) {
            // a(0.1f) comes here, while a(1) with an int literal sets the border line colour
            // instead.
            options.initialCropWindowPaddingRatio = initialCropWindowPaddingRatio;
            return this;
        }

        /** Whether the crop window keeps its aspect ratio. */
        public a_2 d(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** JPEG quality of the written crop, 0-100. */
        public a_2 f(int outputCompressQuality) {
            options.outputCompressQuality = outputCompressQuality;
            return this;
        }

        /** Rotation of the device in degrees when the image was taken or picked. */
        public a_2 e(int deviceRotation) {
            options.deviceRotation = deviceRotation;
            return this;
        }

        /** Rotation in degrees applied to the image before cropping; without it the device rotation applies. */
        public a_2 d(int initialRotation) {
            // d(90) sets this rotation, whereas d(90f) sets the corner offset, so the literal's
            // type decides which option changes.
            options.initialRotation = initialRotation;
            return this;
        }

        /** Colour laid over the image outside the crop window. */
        public a_2 c(int backgroundColor) {
            options.backgroundColor = backgroundColor;
            return this;
        }

        /** Whether the source is a camera shot (handed back in the result). */
        public a_2 a(boolean fromCamera) {
            options.fromCamera = fromCamera;
            return this;
        }

        /** Whether the screen offers a button that turns the image by 90 degrees. */
        public a_2 c(boolean allowRotation) {
            options.allowRotation = allowRotation;
            return this;
        }

        /** Colour of the crop window's border line. */
        public a_2 a(int borderLineColor) {
            options.borderLineColor = borderLineColor;
            return this;
        }

        /** Thickness in pixels of the crop window's border line. */
        public a_2 b(float borderLineThickness) {
            // b(2f) sets this thickness, whereas b(2) with an int literal sets the corner colour.
            options.borderLineThickness = borderLineThickness;
            return this;
        }

        /** Colour of the crop window's corners. */
        public a_2 b(int borderCornerColor) {
            options.borderCornerColor = borderCornerColor;
            return this;
        }

        /** Thickness in pixels of the crop window's corners. */
        public a_2 c(float borderCornerThickness) {
            // c(3f) sets this thickness, whereas c(3) sets the background colour.
            options.borderCornerThickness = borderCornerThickness;
            return this;
        }

        /** Offset in pixels of the corners from the border line (negative: inside the window). */
        public a_2 d(float borderCornerOffset) {
            options.borderCornerOffset = borderCornerOffset;
            return this;
        }

        /** Whether the window can be resized by its corners and edges as well as moved. */
        public a_2 b(boolean resizeEnabled) {
            options.resizeEnabled = resizeEnabled;
            return this;
        }

        /** Transition (enter, exit animation) played when the cropper closes. */
        public a_2 a(int closeEnterAnim, int closeExitAnim) {
            options.closeEnterAnim = closeEnterAnim;
            options.closeExitAnim = closeExitAnim;
            return this;
        }

        /** Whether the screen offers a button that flips the image horizontally. */
        public a_2 e(boolean allowFlipping) {
            options.allowFlipping = allowFlipping;
            return this;
        }

        /** Where the crop is written (JPEG); without it a file in the cache folder. */
        public a_2 g(Uri outputUri) {
            // Kept as the uri's text; null clears an output set earlier.
            options.outputUri = outputUri == null ? null : outputUri.toString();
            return this;
        }

        /**
         * Turns the file into a file-scheme uri and reuses g(Uri); a null file clears the output
         * just as g(null) does.
         */
        public a_2 g(File outputFile) {
            return g(outputFile == null ? null : Uri.fromFile(outputFile));
        }

        /** The intent that opens the cropper with these options. */
        public Intent a(Context context) {
            // The source uri and options travel as extras under the package-private keys; each
            // call builds a new intent.
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_OPTIONS, options);
            return intent;
        }

        /** Opens the cropper; the result goes to the fragment's onActivityResult. */
        public void a(Activity activity, Fragment fragment) {
            // The cast picks the a(Context) overload that builds the intent; the activity serves
            // only as the intent's context, while the fragment starts it and so gets the result.
            fragment.startActivityForResult(a((Context) activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** Opens the cropper; the result goes to the activity's onActivityResult. */
        public void a(Activity activity) {
            // Without the cast, a(activity) would resolve to this same method and recurse without
            // end.
            activity.startActivityForResult(a((Context) activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What the cropper hands back: the written file, its size, or the error. */
    public static final class ActivityResult implements java.io.Serializable {
        /**
         * Kept as text because android.net.Uri is Parcelable but not Serializable, so the whole
         * result can travel as a Serializable extra; getUri parses it back.
         */
        private final String uri;
        private final String filePath;
        private final int width;
        private final int height;
        private final boolean fromCamera;
        /**
         * Null on success; isSuccessful depends on this alone, so a result with an error counts as
         * failed whatever its uri or size.
         */
        private final Exception error;

        ActivityResult(Uri uri, String filePath, int width, int height, boolean fromCamera, Exception error) {
            this.uri = uri == null ? null : uri.toString();
            this.filePath = filePath;
            this.width = width;
            this.height = height;
            this.fromCamera = fromCamera;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getUri() {
            return uri == null ? null : Uri.parse(uri);
        }

        /** Path of the written file when the output is a file, else null. */
        public String getFilePath() {
            return filePath;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public boolean isFromCamera() {
            return fromCamera;
        }

        public Exception getError() {
            return error;
        }
    }
}
