/*
 * Holds the content of one share: title, description, text, image url, jump url, uri and
 * thumbnail, with share type codes as constants. A missing jump url or thumbnail falls back to a
 * default built at construction. getUri(Context) falls back to an image inserted into the device
 * media store.
 */
package com.vallenix.tutor.data.zensazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.TutorApp;
import com.vallenix.tutor.common.data.BaseData;

public class ShareInfo extends BaseData {
    public static final int USER_REPORT = 1;
    public static final int PAPER_REPORT = 2;
    public static final int QUICK_REPORT = 3;
    public static final int RANK_REPORT = 5;
    public static final int QUESTION = 10;

    public String imageUrl;
    public String description;
    public String title;
    public String jumpUrl;
    public String text;

    public Uri uri;
    public Bitmap thumb; // 如果为空，使用app的logo bitmap
    private String defaultJumpUrl = "http://www.tutor.example";
    /**
     * Decoded from an app drawable each time a ShareInfo is constructed, so TutorApp.instance must
     * already exist at that point.
     */
    private Bitmap defaultThumb = BitmapFactory.decodeResource(TutorApp.instance.getResources(), TutorResources.drawable.tutor_logo);

    private String sharedId;

    public ShareInfo() {
    }

    // Without an explicit uri, the default thumbnail is inserted into the media store
    public Uri getUri(Context context) {
        Uri returnUri = uri;
        if (returnUri == null) {
            Bitmap bitmap = defaultThumb;
            String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "title", null);
            // Each call with uri null inserts a new image. A null result from insertImage becomes
            // a null Uri rather than an exception.
            returnUri = insertImage == null ? null : Uri.parse(insertImage);
        }
        return returnUri;
    }

    public Bitmap getThumb() {
        // The fallback is chosen on each read, so setting thumb later replaces the default.
        return thumb == null ? defaultThumb : thumb;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? defaultJumpUrl : jumpUrl;
    }

    public String getText() {
        return text;
    }

    public String getSharedId() {
        return sharedId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Uri getUri() {
        // Unlike getUri(Context), returns the field as is, so the result may be null.
        return uri;
    }

    public String getDefaultJumpUrl() {
        return defaultJumpUrl;
    }

    public Bitmap getDefaultThumb() {
        return defaultThumb;
    }
}
