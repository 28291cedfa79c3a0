/*
 * TextView whose enabled state is frozen while AdminInterceptionHelper reports interception: each
 * constructor disables the view if interception is active, and setEnabled calls are ignored for as
 * long as it lasts.
 */
package com.vallenix.tutor.live.ui.widget.admininterception;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.tutor.live.common.interception.AdminInterceptionHelper;

/**
 * TextView that stays disabled while admin interception is active.
 */
public class AdminInterceptionTextView extends TextView {

    public AdminInterceptionTextView(Context context) {
        super(context);
        disableIfIntercepted();
    }

    public AdminInterceptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableIfIntercepted();
    }

    public AdminInterceptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableIfIntercepted();
    }

    /**
     * Interception is checked once at construction; if it starts later, the view keeps its current
     * state until the next setEnabled call is dropped or applied.
     */
    private void disableIfIntercepted() {
        if (AdminInterceptionHelper.isIntercepting()) {
            // Calls super directly, because the overridden setEnabled would ignore this request
            // while interception is active.
            super.setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // While interception is active, every call is dropped, including setEnabled(true). Once it
        // ends the view stays disabled until someone calls setEnabled again.
        if (AdminInterceptionHelper.isIntercepting()) {
            return;
        }

        super.setEnabled(enabled);
    }
}
