/*
 * Base layout for one gallery item's image. It holds the GalleryItem and a delegate notified of
 * image clicks, and derives the item's URI and image id.
 */
package com.zensazo.android.common.imgactivity.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zensazo.android.common.imgactivity.ImgActivityResources;
import com.zensazo.android.common.imgactivity.data.GalleryItem;
import com.zensazo.android.common.layout.YtkRelativeLayout;

public abstract class UploadImageBaseView extends YtkRelativeLayout {

    protected static final int defaultBackgroundRes = ImgActivityResources.drawable.imgactivity_default_img_bg;

    public GalleryItem item;



    public UploadImageViewDelegate delegate;

    public UploadImageBaseView(Context context) {
        super(context);
    }

    /**
     * Returns null when the item's URI string is null or empty, otherwise the parsed Uri. The item
     * must be set before this is called.
     */
    public Uri getUri() {
        return TextUtils.isEmpty(item.getUriString()) ? null : Uri
                .parse(item.getUriString());
    }

    public String getImageId() {
        return item.getImageId();
    }

    public GalleryItem getData() {
        return item;
    }

    public void setDelegate(UploadImageViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Receives the clicked view, so the handler can read that view's item.
     */
    public static interface UploadImageViewDelegate {
        public void onImageClicked(UploadImageBaseView view);
    }

}
