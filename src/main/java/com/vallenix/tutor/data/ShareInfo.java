/*
 * Carries what a share action needs: title, description, text, image URL, jump URL, a content Uri
 * and a thumbnail bitmap. getJumpUrl and getThumb fall back to a default link and the app logo
 * when their field is unset. getUri(Context) falls back to inserting that logo into the media
 * store. The integer constants are share-type codes, and no code in this class reads them.
 */
package com.vallenix.tutor.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallenix.tutor.TutorApplication;
import com.zensazo.tutor.R;

import com.vallenix.tutor.common.data.BaseData;

public class ShareInfo extends BaseData {

    // question share
    public static final int QUESTION = 10;
    public static final int USER_REPORT = 1;
    public static final int PAPER_REPORT = 2;
    public static final int QUICK_REPORT = 3;
    public static final int RANK_REPORT = 5;

    private String sharedId;
    public String title;
    public String description;
    public String text;
    public String imageUrl;
    public String jumpUrl;
    public Uri uri;
    public Bitmap thumb;

    private String defaultJumpUrl = "http://www.tutor.example";
    /**
     * Decoded from resources once per instance when the object is built, so
     * TutorApplication.getInstance() must already return a live application whenever a ShareInfo
     * is created.
     */
    private Bitmap defaultThumb = BitmapFactory.decodeResource(TutorApplication.getInstance().getResources(), R.drawable.logo);

    // getter
    public String getJumpUrl() { return jumpUrl == null ? defaultJumpUrl : jumpUrl; }

    public Bitmap getThumb() {
        return thumb == null ? defaultThumb : thumb;
    }

    public Uri getUri(Context context) {
        // When no uri is set, every call inserts the default thumb into the media store again and
        // parses the returned location, or gives null when the insert fails.
        if (uri != null) {
            return uri;
        }
        String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), defaultThumb, "title", null);
        return insertImage == null ? null : Uri.parse(insertImage);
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

    /**
     * Unlike getUri(Context), this returns the raw field, which may be null.
     */
    public Uri getUri() {
        return uri;
    }

    public String getDefaultJumpUrl() {
        return defaultJumpUrl;
    }

    public Bitmap getDefaultThumb() {
        return defaultThumb;
    }
}
