/*
 * UploadImageView subtype that only adds a context-only constructor.
 */
package com.zensazo.android.common.imgactivity.ui;

import android.content.Context;

public class ThumbnailImageView extends UploadImageView {

    public ThumbnailImageView(Context context) {
        super(context);
    }
}
