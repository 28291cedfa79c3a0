/*
 * Shows a bitmap in child ImageViews. A bitmap within maxSize both ways is shown whole; one too
 * tall is cut into horizontal strips stacked vertically; one too wide only is shown whole; one too
 * large both ways shows nothing. It also serves as a Picasso Target, applying loaded bitmaps only
 * while attached and reporting success or error to an optional callback.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.tutor.common.helper.DensityUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows a bitmap, slicing a too tall one vertically into parts no taller than the maximum size.
 */
public class LongImageView extends LinearLayout implements Target {
    /**
     * Screen height in pixels, capped at 2048.
     */
    private final int maxSize = Math.min(DensityUtil.getScreenHeight(), 2048);
    private Callback callback;
    /**
     * Strips of the last sliced image; cleared on each setImageBitmap.
     */
    public List<Bitmap> slices = new LinkedList<Bitmap>();
    public boolean detached;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public LongImageView(Context context) {
        super(context);
    }

    public LongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.removeAllViews();
        slices.clear();

        // Null or recycled input leaves the view empty.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (bitmap.getHeight() <= maxSize && bitmap.getWidth() <= maxSize) {
            ImageView imageView = new AdjustableImageView(getContext());
            this.addView(imageView);

            adjustLayout(imageView);
            imageView.setImageBitmap(bitmap);
        } else if (bitmap.getHeight() > maxSize && bitmap.getWidth() > maxSize) {
            // An image over the maximum size in both height and width is not shown.
        } else if (bitmap.getHeight() > maxSize) {
            // Image is too tall.
            this.setOrientation(LinearLayout.VERTICAL);

            // Rounds up: height 5000 with maxSize 2048 gives 2, and 4096 < 5000 makes it 3.
            int blockCount = bitmap.getHeight() / maxSize;
            if (maxSize * blockCount < bitmap.getHeight()) {
                blockCount++;
            }

            // Integer division can leave a remainder: 5000 / 3 = 1666 gives strips at 0, 1666,
            // 3332 and a 2-pixel strip at 4998.
            int blockHeight = bitmap.getHeight() / blockCount;
            for (int i = 0; i < bitmap.getHeight();) {
                // Caps the last strip at the bitmap's bottom.
                int nextBottom = Math.min(i + blockHeight, bitmap.getHeight());
                Rect slice = new Rect(0, i, bitmap.getWidth(), nextBottom);
                Bitmap sliceBitmap = Bitmap.createBitmap(bitmap, slice.left, slice.top, slice.width(),
                                                         slice.height());
                slices.add(sliceBitmap);

                ImageView view = new AdjustableImageView(getContext());
                // Added before adjustLayout, so the view usually already has LinearLayout params;
                // the null check is a fallback.
                this.addView(view);
                adjustLayout(view);
                view.setImageBitmap(sliceBitmap);

                i = nextBottom;
            }
        } else if (bitmap.getWidth() > maxSize) {
            // Image is too wide; it is shown unsliced.
            ImageView view = new AdjustableImageView(getContext());
            this.addView(view);

            adjustLayout(view);
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Full width, height following the image's aspect ratio.
     */
    private static void adjustLayout(ImageView view) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (param == null) {
            param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                     LayoutParams.WRAP_CONTENT);
        }
        param.width = LayoutParams.MATCH_PARENT;
        param.height = LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(param);
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before super so loads finishing from here on are ignored.
        this.detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A bitmap arriving while detached is dropped and the callback not called.
        if (!detached) {
            this.setImageBitmap(bitmap);

            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // Clears views and reports errors even while detached.
        this.removeAllViews();

        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
