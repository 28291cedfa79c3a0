/*
 * Extends the cursor-coloured edit text with a clear button shown as the right compound drawable.
 * The icon is shown only while the field has focus, is enabled and holds text. Text changes and
 * focus changes both toggle it through setClearIconVisable, and a touch released over its area
 * empties the text. The view registers itself as its own focus, touch and text listener, so
 * replacing any of those listeners from outside turns off that part of the behaviour.
 */
package com.bramenia.tutor.infra.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.infra.widget.R;

public class ClearableEditText extends TutorEditText implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener {
    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // A right drawable (index 2) given in the layout is used as the icon; the default selector
        // is loaded only when none is set.
        clearIcon = getCompoundDrawables()[2];
        if(clearIcon==null){
            clearIcon = context.getResources().getDrawable(R.drawable.tutor_selector_input_delete_btn);
        }
        // Bounds are needed because setCompoundDrawables draws each drawable at its own bounds
        // rather than at its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        setCompoundDrawablePadding(ScreenUtils.dp2px(8F));
        // The icon starts hidden; focus or typing reveals it.
        setClearIconVisable(false);
        setOnFocusChangeListener(this);
        setOnTouchListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, even when text is set from code.
        if(isFocused()){
            setClearIconVisable(s.length() > 0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(isEnabled()){
                setClearIconVisable(!getText().toString().isEmpty());
            } else {
                setClearIconVisable(false);
            }
        }else{
            setClearIconVisable(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The hit test checks only x: a touch counts when it falls in the rightmost strip, one
        // icon-width plus the right padding wide, and only while the icon is showing (identity
        // check against clearIcon).
        int x = (int) event.getX();
        // clear the text when the touch is released over the icon
        if (getCompoundDrawables()[2] == clearIcon
                && x > getWidth()
                - clearIcon.getIntrinsicWidth()
                - getPaddingRight()
                && event.getAction() == MotionEvent.ACTION_UP)
            setText("");
        // Passes the event on to the view's own touch handling so cursor placement and focus still
        // work; its result becomes this listener's return value.
        return super.onTouchEvent(event);
    }

    /**
     * Replaces only the right drawable and keeps the left, top and bottom drawables as they are.
     */
    public void setClearIconVisable(boolean paramBoolean) {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                paramBoolean ? clearIcon : null,
                getCompoundDrawables()[3]);
    }
}
