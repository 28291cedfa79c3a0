/*
 * Shows progress as a row of maxProgress ImageViews: the first progress steps use the filled
 * drawable and the rest use the empty one. Settings come from XML attributes or setters. render
 * rebuilds all children. renderEmpty builds every step empty but records progress, so
 * renderAnimation can then fill steps one at a time. applyTheme reapplies the drawables to the
 * existing children.
 */
package com.vallenix.android.tutorcommon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;

public class DiscreteProgressBar extends FbLinearLayout {
    /**
     * Used when the XML attribute for the maximum is absent.
     */
    public static final int DEFAULT_MAX_PROGRESS = 5;

    private int maxProgress;
    private int horiSpacing;
    private int drawableId;
    private int emptyDrawableId;
    /**
     * Count of filled steps, stored by render and renderEmpty; it bounds renderAnimation and
     * drives applyTheme.
     */
    private int progress;


    public DiscreteProgressBar(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteProgressBar(Context context) {
        super(context);
    }

    /**
     * Overrides the parent's init hook; a drawable id of 0 means the attribute is unset and blocks
     * every render.
     */
    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.tutor_DiscreteProgressBar, 0, 0);
        maxProgress = typedArray.getInteger(R.styleable.tutor_DiscreteProgressBar_tutor_discreteProgressMax, DEFAULT_MAX_PROGRESS);
        horiSpacing = typedArray.getDimensionPixelSize(R.styleable.tutor_DiscreteProgressBar_tutor_discreteProgressSpacing, 0);
        drawableId = typedArray.getResourceId(R.styleable.tutor_DiscreteProgressBar_tutor_discreteProgressDrawable, 0);
        emptyDrawableId = typedArray.getResourceId(R.styleable.tutor_DiscreteProgressBar_tutor_discreteProgressEmptyDrawable, 0);
        // Recycled once all values are read, since the TypedArray is not used after this.
        typedArray.recycle();
    }

    public void render(int progress) {
        this.progress = progress;
        // The progress value is stored even when rendering is skipped here.
        if (drawableId == 0 || emptyDrawableId == 0) {
            return;
        }

        // Clears old steps so repeated renders don't pile up children.
        removeAllViews();
        for (int i = 0; i < maxProgress; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only steps after the first get a left margin, so 5 steps with 4px spacing add 16px
            // in total.
            if (i != 0) {
                params.setMargins(horiSpacing, 0, 0, 0);
            }

            // With progress 3 and max 5, indices 0–2 are filled and 3–4 empty; a progress above
            // max fills all steps, and zero or a negative value fills none.
            int resId = i < progress ? drawableId : emptyDrawableId;
            getThemePlugin().applyImageResource(imageView, resId);
            addView(imageView, params);
        }
    }

    /**
     * Every step shows empty, but a later applyTheme will redraw the first progress steps as
     * filled.
     */
    public void renderEmpty(int progress) {
        this.progress = progress;
        if (drawableId == 0 || emptyDrawableId == 0) {
            return;
        }

        removeAllViews();
        for (int i = 0; i < maxProgress; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.setMargins(horiSpacing, 0, 0, 0);
            }
            getThemePlugin().applyImageResource(imageView, emptyDrawableId);
            addView(imageView, params);
        }
    }

    /**
     * Fills the single step at index progress (zero-based), and only when it is below the stored
     * progress. After renderEmpty(3), calls with 0, 1 and 2 fill steps and a call with 3 is
     * ignored.
     */
    public void renderAnimation(int progress) {
        if (drawableId == 0 || emptyDrawableId == 0 || progress >= this.progress) {
            return;
        }

        ImageView imageView = (ImageView) getChildAt(progress);
        getThemePlugin().applyImageResource(imageView, drawableId);
    }

    /**
     * Setters only store values; they take effect at the next render or renderEmpty.
     */
    public void setSpacing(int spacing) {
        horiSpacing = spacing;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        this.emptyDrawableId = emptyDrawableId;
    }

    public void setMaxProgress(int max) {
        this.maxProgress = max;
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
        // Every child is assumed to be an ImageView added by render or renderEmpty.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            int resId = i < progress ? drawableId : emptyDrawableId;
            getThemePlugin().applyImageResource(imageView, resId);
        }
    }
}
