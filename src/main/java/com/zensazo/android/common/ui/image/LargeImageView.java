/*
 * Shows a bitmap in a vertical linear layout, either as one ImageView or, when it is taller than
 * 4096 pixels, as a stack of slices 1000 pixels high cut from it. Each slice goes into its own
 * full-width ImageView that keeps its aspect ratio, so the stacked slices line up into the whole
 * picture.
 */
package com.zensazo.android.common.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensazo.android.common.layout.YtkLinearLayout;

/**
 * 把大尺寸bitmap分割成不同的ImageView来显示。
 */
public class LargeImageView extends YtkLinearLayout {

    /**
     * 可直接显示的bitmap最大高度，超过这个高度就分片显示。
     */
    private static final int DRAWABLE_MAX_HEIGHT = 4096;

    /**
     * 分片截取的高度。
     */
    private static final int PATCH_HEIGHT = 1000;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Vertical orientation is what stacks the slices top to bottom in the order they are cut.
        setOrientation(VERTICAL);
    }

    /**
     * Set a Bitmap
     */
    public void setLargeImageBitmap(@NonNull Bitmap bitmap) {
        // Views are added after any children already present, and nothing here removes earlier
        // ones.
        if (bitmap.getHeight() <= DRAWABLE_MAX_HEIGHT) {
            addBitmapView(bitmap);
        } else {
            // 大分辨率bitmap, 不能直接显示，需要分割成小分辨率
            int bitmapHeight = bitmap.getHeight();
            // This is ceiling division. A 4500-pixel bitmap gives 4 full slices plus one for the
            // remainder, so num is 5.
            int num = bitmapHeight / PATCH_HEIGHT;
            if (bitmapHeight % PATCH_HEIGHT != 0) {
                num += 1;
            }
            for (int i = 0; i < num; i++) {
                int height = PATCH_HEIGHT;
                if (i == num - 1) {
                    // Only the last slice can be shorter. For 4500 pixels, i is 4 and the height
                    // is 4500 - 4000 = 500.
                    height = bitmapHeight - i * PATCH_HEIGHT;
                }
                Bitmap patch = Bitmap.createBitmap(bitmap, 0, i * PATCH_HEIGHT, bitmap.getWidth(),
                        height);
                // A null slice is skipped, and the slices after it are still added in order.
                if (patch == null) {
                    continue;
                }
                addBitmapView(patch);
            }
        }
    }

    private void addBitmapView(@NonNull Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);

        // 设置高度根据宽度自适应
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With adjustViewBounds and a wrap_content height, each view's height follows the width it
        // is given.
        imageView.setAdjustViewBounds(true);
        addView(imageView, layoutParams);
    }
}
