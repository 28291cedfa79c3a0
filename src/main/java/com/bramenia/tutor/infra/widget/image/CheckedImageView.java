/*
 * An ImageView that implements Checkable by swapping between two drawables read from the
 * tutor_checkedSrc and tutor_uncheckedSrc attributes. setChecked stores the state and shows the
 * matching drawable, and toggle flips the state through setChecked. The state starts false, but
 * neither drawable is applied until setChecked runs, so the image shown at first comes from the
 * ImageView's own attributes.
 */
package com.bramenia.tutor.infra.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.bramenia.tutor.infra.widget.TutorResources;

/**
 * 有选中，非选中状态的图片View
 */
public class CheckedImageView extends ImageView implements Checkable {
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private boolean checked;

    public CheckedImageView(Context context) {
        this(context, null);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        // Without attributes both drawables stay null, and setChecked then clears the image.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, TutorResources.Styleable.tutor_CheckedImageView);
            checkedDrawable = ta.getDrawable(TutorResources.Styleable.tutor_CheckedImageView_tutor_checkedSrc);
            uncheckedDrawable = ta.getDrawable(TutorResources.Styleable.tutor_CheckedImageView_tutor_uncheckedSrc);
            // The TypedArray is recycled after the drawables are read, so it must not be used
            // afterwards.
            ta.recycle();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {

            setImageDrawable(checkedDrawable);
        } else {
            setImageDrawable(uncheckedDrawable);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
