/*
 * A click listener bound to one image of a GiantAnswerView. On a tap it passes that image to the
 * view's image click listener, read at click time, and does nothing while none is set.
 */
package com.vallenix.tutor.ui.question;

import android.view.View;

import com.vallenix.tutor.common.helper.ImageUploadHelper;

public class ImageClickListener implements View.OnClickListener {
    private final GiantAnswerView view;
    private final ImageUploadHelper.Image image;

    public ImageClickListener(GiantAnswerView view, ImageUploadHelper.Image image) {
        this.view = view;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        if (view.imageClickListener != null) {
            view.imageClickListener.onImageClick(image);
        }
    }
}
