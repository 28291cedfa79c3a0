/*
 * Picasso load target that shows a bitmap through child image views, splitting it into horizontal
 * strips when its height exceeds maxSize. Each call to setImageBitmap, including through
 * onBitmapLoaded, discards the previous children and strips before building new ones. The detached
 * flag, kept by the attach and detach callbacks, turns a load that finishes off-window into a
 * no-op. The optional Picasso Callback is told of success or failure.
 */
package com.bramenia.tutor.module.lessonoverview.overview.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.LinkedList;
import java.util.List;

public class LongImageView extends LinearLayout implements Target {
    /**
     * The largest side, in pixels, drawn in one child: the device's maximum texture size, capped
     * at 2048.
     */
    private final int maxSize;
    /**
     * Strips cut from the current tall bitmap; the list is cleared on each new setImageBitmap.
     */
    private List<Bitmap> slices;
    private Callback callback;
    private boolean detached;

    public LongImageView(final Context context) {
        super(context);
        this.maxSize = Math.min(ScreenUtils.getMaxTextureSize(), 2048);
        this.slices = new LinkedList<Bitmap>();
    }

    public LongImageView(final Context context, final AttributeSet set) {
        super(context, set);
        this.maxSize = Math.min(ScreenUtils.getMaxTextureSize(), 2048);
        this.slices = new LinkedList<Bitmap>();
    }

    public LongImageView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.maxSize = Math.min(ScreenUtils.getMaxTextureSize(), 2048);
        this.slices = new LinkedList<Bitmap>();
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    public void setImageBitmap(final Bitmap bitmap) {
        this.removeAllViews();
        this.slices.clear();
        // Null or recycled input leaves the view empty.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (bitmap.getHeight() <= this.maxSize && bitmap.getWidth() <= this.maxSize) {
            final ImageView child = new AdjustableImageView(this.getContext());
            this.addView(child);
            this.configureChildView(child);
            child.setImageBitmap(bitmap);
            return;
        }
        // When both sides exceed maxSize, nothing is shown.
        if (bitmap.getHeight() > this.maxSize && bitmap.getWidth() > this.maxSize) {
            return;
        }
        if (bitmap.getHeight() > this.maxSize) {
            this.setOrientation(VERTICAL);
            // The strip count is height / maxSize rounded up, and the strip height is height /
            // count. For 5000 px with maxSize 2048, count is 3 and strip height is 1666. Strips
            // then end at 1666, 3332 and 4998, plus a final 2 px strip ending at 5000.
            int i = bitmap.getHeight() / this.maxSize;
            if (this.maxSize * i < bitmap.getHeight()) {
                ++i;
            }
            final int sliceHeight = bitmap.getHeight() / i;
            int top = 0;
            while (top < bitmap.getHeight()) {
                final int bottom = Math.min(top + sliceHeight, bitmap.getHeight());
                final Rect slicedRect = new Rect(0, top, bitmap.getWidth(), bottom);
                this.addSlice(bitmap, slicedRect);
                top = bottom;
            }
            return;
        }
        // Only the width is too large here, so the whole bitmap goes into one child without
        // splitting.
        if (bitmap.getWidth() > this.maxSize) {
            final ImageView child2 = new AdjustableImageView(this.getContext());
            this.addView(child2);
            this.configureChildView(child2);
            child2.setImageBitmap(bitmap);
        }
    }

    /**
     * Copies the rect's region into a new bitmap, keeps it in slices, and adds it as the next
     * child after the previous ones.
     */
    private void addSlice(final Bitmap bitmap, final Rect rect) {
        final Bitmap slicedBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        this.slices.add(slicedBitmap);
        final ImageView child = new AdjustableImageView(this.getContext());
        this.addView(child);
        this.configureChildView(child);
        child.setImageBitmap(slicedBitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        this.detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
        // A load that finishes after detach changes nothing, and the callback is not called.
        if (this.detached) {
            return;
        }
        this.setImageBitmap(bitmap);
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    @Override
    public void onBitmapFailed(final Drawable drawable) {
        // A failure clears the children even when detached, then reports onError.
        this.removeAllViews();
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    /**
     * Nothing happens here, so the current children stay visible while a new load is pending.
     */
    @Override
    public void onPrepareLoad(final Drawable drawable) {
    }

    /**
     * Every child is made full width, with its height coming from adjustViewBounds, so each strip
     * scales to the view's width. FIT_XY stretches the bitmap into those bounds.
     */
    private void configureChildView(final ImageView child) {
        LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
        if (layoutParams == null) {
            // Each child fills the width and takes its height from its content.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        child.setLayoutParams(layoutParams);
        child.setAdjustViewBounds(true);
        child.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
