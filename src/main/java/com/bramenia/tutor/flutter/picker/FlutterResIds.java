/*
 * Exposes the image picker's file-paths resource id as a compile-time constant.
 */
package com.bramenia.tutor.flutter.picker;

public final class FlutterResIds {

    public static final class ImagePickerIds {
        public static final int flutter_image_picker_file_paths = 2131820544;
    }

}
