/*
 * TextView that passes each touch event to a PressFeedbackHandler for press dimming, then lets
 * TextView handle the event as usual, so click behaviour is unchanged.
 */
package com.vallenix.tutor.live.ui.widget.pressable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 带点击反馈的文本按钮
 */
public class PressableTextView extends TextView {
    private PressFeedbackHandler pressFeedback;

    public PressableTextView(final Context context) {
        super(context);

    }

    public PressableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }

    public PressableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The handler is created on the first touch rather than in the constructors, so all three
        // constructors share this one path.
        if (pressFeedback == null) {
            pressFeedback = new PressFeedbackHandler(this);
        }
        pressFeedback.applyPressAlpha(event);

        return super.onTouchEvent(event);
    }
}
