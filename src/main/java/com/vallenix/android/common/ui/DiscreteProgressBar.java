/*
 * Horizontal row of maxProgress image views showing a discrete level: the first progress slots get
 * the filled drawable and the rest get the empty one. render rebuilds the row for a level.
 * renderEmpty builds it all empty so renderAnimation can fill the slots afterwards. applyTheme
 * re-applies the drawables from the stored progress.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.vallenix.android.common.R;
import com.vallenix.android.common.ui.container.FbLinearLayout;

public class DiscreteProgressBar extends FbLinearLayout {
    public static final int DEFAULT_MAX_PROGRESS = 5;

    private int maxProgress;
    private int progress;
    private int horiSpacing;
    private int drawableId;
    private int emptyDrawableId;

    public DiscreteProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteProgressBar(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.DiscreteProgressBar, 0, 0);
        // Attributes are read by index in the styleable array; maxProgress defaults to 5, and the
        // spacing and both drawables default to 0.
        maxProgress = ta.getInteger(3, DEFAULT_MAX_PROGRESS);
        horiSpacing = ta.getDimensionPixelSize(0, 0);

        drawableId = ta.getResourceId(1, 0);
        emptyDrawableId = ta.getResourceId(2, 0);
        ta.recycle();
    }

    public void render(int progress) {
        this.progress = progress;
        // Both drawables are required; if either is 0 the row is left unchanged, though the level
        // is still stored.
        if (drawableId == 0 || emptyDrawableId == 0) {
            return;
        }
        removeAllViews();

        for (int i = 0; i < maxProgress; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing is a left margin on every slot but the first, so it falls only between
            // images.
            if (i != 0) {
                layoutParams.setMargins(horiSpacing, 0, 0, 0);
            }
            // With maxProgress 5 and progress 3, slots 0 to 2 get the filled drawable and slots 3
            // and 4 the empty one.
            int resId = i < progress ? drawableId : emptyDrawableId;
            getThemePlugin().applyImageResource(imageView, resId);
            addView(imageView, layoutParams);
        }
    }

    /**
     * Keeps the level while drawing every slot empty, so renderAnimation can then fill the slots
     * below it one at a time.
     */
    public void renderEmpty(int progress) {
        this.progress = progress;
        if (drawableId == 0 || emptyDrawableId == 0) {
            return;
        }
        removeAllViews();

        for (int i = 0; i < maxProgress; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.setMargins(horiSpacing, 0, 0, 0);
            }
            getThemePlugin().applyImageResource(imageView, emptyDrawableId);
            addView(imageView, layoutParams);
        }
    }

    public void renderAnimation(int index) {
        // Indexes at or above the stored level are ignored: after renderEmpty(3), indexes 0 to 2
        // can be filled but 3 cannot.
        if (drawableId == 0 || emptyDrawableId == 0 || index >= progress) {
            return;
        }

        ImageView imageView = (ImageView) getChildAt(index);
        getThemePlugin().applyImageResource(imageView, drawableId);
    }

    /**
     * The setters only store values, which show at the next render.
     */
    public void setSpacing(int spacing) {
        this.horiSpacing = spacing;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        this.emptyDrawableId = emptyDrawableId;
    }

    public void setMaxProgress(int progress) {
        this.maxProgress = progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Recomputes each child's drawable from the stored level, the same way render does.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            int resId = i < progress ? drawableId : emptyDrawableId;
            getThemePlugin().applyImageResource(imageView, resId);
        }
    }
}
