/*
 * Shows progress as a horizontal row of max icons, with a filled drawable at positions below
 * progress and an empty drawable at the rest, separated by spacing pixels. Styled attributes
 * provide max, spacing and both drawables when the view is created. setProgress rebuilds the whole
 * row through the theme plugin, and applyTheme redraws the existing icons in place.
 */
package com.vallenix.tutor.legacy.common.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.bramenia.android.legacy.common.R;

/**
 * 一个离散阶段的进度条。 和耳机的电量条类似。拥有数目X和spacing、进度Y，来一次mutator后生成X个view（ImageView），margin为spacing。
 */
public class DiscreteProgressBar extends FbLinearLayout {

    /**
     * Number of icons in the row; 5 when the attribute is absent.
     */
    private int max;

    /**
     * Left margin in pixels applied to every icon except the first; 0 by default.
     */
    private int spacing;

    public int drawableId;

    public int emptyDrawableId;

    /**
     * Count of filled icons. Writing this public field directly redraws nothing, but applyTheme
     * reads it.
     */
    public int progress;

    public DiscreteProgressBar(Context context) {
        super(context);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        // Forced horizontal so the icons line up from left to right.
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_legacy_DiscreteProgressBar, 0, 0);
        max = ta.getInteger(R.styleable.tutor_legacy_DiscreteProgressBar_tutor_discreteProgressMax, 5);
        spacing = ta.getDimensionPixelSize(R.styleable.tutor_legacy_DiscreteProgressBar_tutor_discreteProgressSpacing, 0);
        drawableId = ta.getResourceId(R.styleable.tutor_legacy_DiscreteProgressBar_tutor_discreteProgressDrawable, 0);
        emptyDrawableId = ta.getResourceId(R.styleable.tutor_legacy_DiscreteProgressBar_tutor_discreteProgressEmptyDrawable, 0);
        ta.recycle();
    }

    public final void setProgress(int progress) {
        this.progress = progress;

        // Progress is stored even when either drawable id is 0; nothing is drawn in that case, and
        // the row appears only at a later setProgress once both ids are set.
        if (drawableId == 0 || emptyDrawableId == 0) {
            return;
        }

        // Every call discards the old icons and creates max new ones, so the child count always
        // matches max after a successful call.
        removeAllViews();
        for (int i = 0; i < max; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.setMargins(spacing, 0, 0, 0);
            }
            // For example, max 5 and progress 2 give indices 0 and 1 filled and 2 to 4 empty.
            // Progress of 0 or less leaves every icon empty, and progress above max fills them
            // all.
            int iconResId = i < progress ? drawableId : emptyDrawableId;
            getThemePlugin().setImageResource(imageView, iconResId);
            addView(imageView, layoutParams);
        }
    }

    /**
     * Only stores the id; the icons change at the next setProgress or applyTheme.
     */
    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setEmptyDrawableId(int emptyDrawableId) {
        this.emptyDrawableId = emptyDrawableId;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to ImageView, matching what setProgress adds. Each icon is
            // re-resolved here, so a theme change shows without rebuilding the row.
            ImageView imageView = (ImageView) getChildAt(i);
            int iconResId = i < progress ? drawableId : emptyDrawableId;
            getThemePlugin().setImageResource(imageView, iconResId);
        }

    }
}
