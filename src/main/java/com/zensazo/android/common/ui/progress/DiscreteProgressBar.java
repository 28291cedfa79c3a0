/*
 * Shows progress as a horizontal row of image children, drawn as filled or empty icons. Attributes
 * read during inflation supply the maximum, the spacing and the two drawable ids. When a theme is
 * applied, each existing child whose index is below progress gets the filled drawable and each of
 * the rest gets the empty one. The setters only store values and do not touch the children, so a
 * change shows once applyTheme runs again.
 */
package com.zensazo.android.common.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ui.R;

public class DiscreteProgressBar extends YtkLinearLayout
{
    private int maxProgress;
    private int progress;
    private int drawableId;
    private int emptyDrawableId;
    private int spacing;

    public DiscreteProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DiscreteProgressBar(Context context)
    {
        super(context);
    }

    @Override
    protected final void onInflate(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.onInflate(context, inflater, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);

        // Missing attributes fall back to a maximum of 5, a spacing of 0 and drawable id 0. The
        // typed array must be recycled after reading.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.YtkUiDiscreteProgressBar,
                0, 0);
        maxProgress = a.getInteger(R.styleable.YtkUiDiscreteProgressBar_ytkuiDiscreteProgressMax, 5);
        spacing = a.getDimensionPixelSize(R.styleable.YtkUiDiscreteProgressBar_ytkuiDiscreteProgressSpacing, 0);
        drawableId = a.getResourceId(R.styleable.YtkUiDiscreteProgressBar_ytkuiDiscreteProgressDrawable, 0);
        emptyDrawableId = a.getResourceId(R.styleable.YtkUiDiscreteProgressBar_ytkuiDiscreteProgressEmptyDrawable, 0);
        a.recycle();
    }

    public void setSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    public void setDrawableId(int drawableId)
    {
        this.drawableId = drawableId;
    }

    public void setEmptyDrawableId(int emptyDrawableId)
    {
        this.emptyDrawableId = emptyDrawableId;
    }

    public void setMaxProgress(int max)
    {
        this.maxProgress = max;
    }

    public int getMaxProgress()
    {
        return maxProgress;
    }

    public int getProgress()
    {
        return progress;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        // Every child is cast to ImageView, so any other child type throws. With progress 3 and
        // five children, indexes 0 to 2 get the filled drawable and 3 and 4 the empty one; a
        // progress of zero or below leaves them all empty.
        for (int i = 0; i < getChildCount(); i++)
        {
            ImageView imageView = (ImageView) getChildAt(i);
            int id = i < progress ? drawableId : emptyDrawableId;
            getThemePlugin().setImageRes(imageView, id);
        }
    }
}
