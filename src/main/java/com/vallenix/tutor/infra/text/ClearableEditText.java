/*
 * EditText that shows a clear icon in its right compound-drawable slot only while it is focused,
 * enabled and non-empty. Lifting a finger over that icon empties the text. The view registers
 * itself as its own focus, touch and text listener. The focus and touch setters keep one listener
 * each, so installing another one from outside replaces this behaviour.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.tutor.AppResources;
import com.bramenia.android.common.util.DensityUtil;

/**
 * EditText with an icon to clear its text
 */
public class ClearableEditText extends TutorEditText implements TextWatcher, View.OnFocusChangeListener,
        View.OnTouchListener {
    /** the icon displayed at right */
    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        initView(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /** init this view. */
    private void initView(Context ctx) {
        // Index 2 is the right drawable. An icon given in the layout is used first, and the
        // bundled delete selector only when none is set.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ctx.getResources().getDrawable(AppResources.DrawableResources.tutor_selector_input_delete_btn);
        }

        // Both bounds use the intrinsic height, so the icon is drawn as a square.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        setCompoundDrawablePadding(DensityUtil.dpToPx(8.0F));
        setClearIconVisable(false);
        setOnFocusChangeListener(this);
        setOnTouchListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && isEnabled()) {
            // Regaining focus shows the icon only when text is already present. Losing focus, or
            // being disabled, always hides it.
            setClearIconVisable(!getText().toString().isEmpty());
        } else {
            setClearIconVisable(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only reacts while focused, so text set in code on an unfocused field leaves the icon
        // hidden.
        if (isFocused()) {
            setClearIconVisable(text.length() > 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int x = (int) event.getX();
        // The icon must be showing and the touch must be an ACTION_UP (1) to the right of width
        // minus icon width minus right padding. For example, width 300, icon 40 and padding 10
        // means x must be greater than 250.
        if (getCompoundDrawables()[2] == clearIcon && x > getWidth() - clearIcon.getIntrinsicWidth() - getPaddingRight()
                && 1 == event.getAction()) {
            setText("");
        }
        // The event is still passed to the normal EditText touch handling, whose result is
        // returned.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Show and Hide clear content icon */
    public void setClearIconVisable(boolean visable) {
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visable ? clearIcon : null,
                getCompoundDrawables()[3]);
    }
}
