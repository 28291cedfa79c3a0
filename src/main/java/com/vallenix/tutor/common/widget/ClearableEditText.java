/*
 * Text field that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text, and empties itself when that icon is tapped. The focus, text and touch listeners all
 * point at the field itself, and the touch check tests whether the icon is in that slot.
 */
package com.vallenix.tutor.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.infra.text.TutorEditText;

public class ClearableEditText extends TutorEditText implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener {

    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ClearableEditText(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // An icon set as the right drawable in the layout is reused; otherwise the built-in
        // resource is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context
                    .getResources()
                    .getDrawable(
                            TutorResources.DrawableIds.tutor_selector_login_delete_btn);
        }
        // Both bounds use the intrinsic height, which makes the icon square.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicHeight(),
                clearDrawable.getIntrinsicHeight());
        // The icon starts hidden until focus or typing shows it.
        setClearIconVisable(false);
        setOnFocusChangeListener(this);
        setOnTouchListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && isEnabled()) {
            // On focus, whitespace-only text or a disabled field keeps the icon hidden; the typing
            // path below checks neither.
            setClearIconVisable(getText().toString().trim().length() > 0);
        } else {
            setClearIconVisable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore,
            int lengthAfter) {
        if (isFocused()) {
            setClearIconVisable(text.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // A tap counts when released within the icon width plus right padding from the right edge,
        // while the icon is set in the right slot.
        if (getCompoundDrawables()[2] == clearDrawable
                && x > getWidth() - clearDrawable.getIntrinsicWidth()
                        - getPaddingRight() && MotionEvent.ACTION_UP == event.getAction()) {
            // For a 400-pixel field with a 48-pixel icon and 16 pixels of right padding, a release
            // past x = 336 clears the text, and onTextChanged then hides the icon.
            setText("");
        }
        // The default touch handling still runs, and its result becomes this listener's return
        // value.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisable(boolean visable) {
        // The other three slots are passed back unchanged, so only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], visable ? clearDrawable : null,
                getCompoundDrawables()[3]);
    }
}
