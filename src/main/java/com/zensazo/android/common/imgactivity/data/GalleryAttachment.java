package com.zensazo.android.common.imgactivity.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.zensazo.android.common.data.BaseData;

/**
 * Data rendered on top of an image in the gallery.
 * Subclasses keep the data needed to render and add attachments to the view hosting the image.
 */
public abstract class GalleryAttachment extends BaseData {
    public int type;

    /**
     * Read-only accessor for the public type field; nothing in this class sets or checks it.
     */
    public int getType() {
        return type;
    }

    /**
     * Binds the item's data and its displayed bitmap, adding attachments to the host.
     */
    public abstract void bindDataAndInvalidate(@NonNull GalleryItem data, @NonNull Bitmap dispBitmap, @NonNull AttachmentHost attachmentHost);

    /**
     * Receives attachments from bindDataAndInvalidate; TouchImageView keeps them and redraws after
     * each add.
     */
    public static interface AttachmentHost {
        public void addAttachment(Attachment attachment);
    }

    /**
     * Called on every draw of the host, with the current image matrix values in Android's 3x3
     * row-major order.
     */
    public static interface Attachment {
        /**
         * Renders onto the canvas of the hosting image view, using the values of its image matrix.
         */
        void render(ImageView imageViewHost, Canvas canvas, float[] matrixValues);
    }
}
