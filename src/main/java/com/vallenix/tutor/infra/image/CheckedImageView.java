/*
 * ImageView implementing Checkable by swapping between two drawables read from styled attributes
 * at construction. setChecked stores the flag and shows the matching drawable, and toggle routes
 * through setChecked so the image and the flag stay in step.
 */
package com.vallenix.tutor.infra.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.vallenix.tutor.AppResources.StyleableResources;

/**
 * Checkable ImageView implementation, img src is set according to checked state
 * from the tutor_checkedSrc and tutor_uncheckedSrc attrs.
 */
public class CheckedImageView extends ImageView implements Checkable
{
    private boolean checked;
    /**
     * Each drawable stays null if its attribute is absent or no attributes were passed; switching
     * to that state then clears the image.
     */
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    public CheckedImageView(Context context)
    {
        this(context, null);
    }

    public CheckedImageView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CheckedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The constructor never calls setChecked, so the view shows its layout src until the first
        // setChecked or toggle call.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.tutor_CheckedImageView);
            checkedDrawable = a.getDrawable(StyleableResources.tutor_CheckedImageView_tutor_checkedSrc);
            uncheckedDrawable = a.getDrawable(StyleableResources.tutor_CheckedImageView_tutor_uncheckedSrc);
            a.recycle();
        }
    }

    @Override
    public void setChecked(boolean checked)
    {
        this.checked = checked;
        if (checked) {
            this.setImageDrawable(checkedDrawable);
        } else {
            this.setImageDrawable(uncheckedDrawable);
        }
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public void toggle()
    {
        // Going through setChecked rather than flipping the field directly also swaps the
        // drawable.
        setChecked(!checked);
    }
}
