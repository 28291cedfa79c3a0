/*
 * Draws per-image scratch overlays in an image gallery. The attachment holds a map from image id
 * to ScratchMarking. When a gallery item is bound, it looks up that image's scratch URL and starts
 * a ScratchImageLoader with a ScratchLoadCallback. ScratchData later draws the bitmap cached under
 * the SVG URL with the gallery's image matrix.
 */
package com.bramenia.android.common.assignment.comment.gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bramenia.android.common.assignment.AssignmentConfig;
import com.bramenia.android.common.assignment.bitmap.AssignmentBitmapUtils;
import com.bramenia.android.common.assignment.comment.loader.ScratchImageLoader;
import com.bramenia.android.common.assignment.data.AssignmentMarking;
import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.image.cache.BitmapCache;
import com.zensazo.android.common.imgactivity.data.GalleryAttachment;
import com.zensazo.android.common.imgactivity.data.GalleryItem;
import com.zensazo.android.common.util.CollectionUtils;
import com.zensazo.android.common.util.StringUtils;

import java.util.Map;

public class AssignmentScratchGalleryAttachment extends GalleryAttachment {

    /**
     * A single static paint is shared by all instances. Bitmap filtering and anti-aliasing smooth
     * the overlay when the matrix scales it.
     */
    private static Paint svgPaint = null;

    private Map<String, AssignmentMarking.ScratchMarking> scratches;

    public AssignmentScratchGalleryAttachment() {
        // The returned instance is discarded.
        AssignmentConfig.getInstance();
        type = 100;
    }

    public AssignmentScratchGalleryAttachment(@NonNull Map<String, AssignmentMarking.ScratchMarking> scratches) {
        this();
        // The map is kept by reference, so later changes the caller makes to it affect what is
        // loaded on the next bind.
        this.scratches = scratches;
    }

    @Override
    public void bindDataAndInvalidate(@NonNull GalleryItem galleryItem, @NonNull Bitmap bitmap,
            @NonNull AttachmentHost attachmentHost) {
        // A null or empty map means nothing is loaded for any item.
        if (!CollectionUtils.isEmpty(scratches)) {
            String svgUrl = null;
            if (scratches.containsKey(galleryItem.getImageId())) {
                svgUrl = scratches.get(galleryItem.getImageId()).getScratchImageUrl();
            }
            // A missing entry or a blank URL both give a blank svgUrl, so the image gets no
            // overlay load.
            boolean isEmptyScratch = StringUtils.isBlank(svgUrl);
            if (!isEmptyScratch) {
                ScratchImageLoader imageLoader = new ScratchImageLoader();
                imageLoader.load(svgUrl, new ScratchLoadCallback(this, svgUrl, attachmentHost));
            }
        }
    }

    private static Paint getSvgPaint() {
        if (svgPaint == null) {
            svgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            svgPaint.setAntiAlias(true);
        }
        return svgPaint;
    }

    static class ScratchData extends BaseData implements GalleryAttachment.Attachment {

        private String svgUrl;

        /**
         * Despite its name, this stores the SVG URL, which render later uses as the BitmapCache
         * key.
         */
        void setBitmap(String svgUrl) {
            this.svgUrl = svgUrl;
        }

        @Override
        public void render(ImageView imageView, Canvas canvas, float[] matrixValues) {
            AssignmentBitmapUtils.getInstance();
            // Until a bitmap is cached under svgUrl, render draws nothing.
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(svgUrl);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // Matrix.setValues needs the nine values of a 3x3 matrix, so the overlay follows
                // the image's current zoom and pan.
                matrix.setValues(matrixValues);
                canvas.drawBitmap(bitmap, matrix, getSvgPaint());
            }
        }
    }
}
