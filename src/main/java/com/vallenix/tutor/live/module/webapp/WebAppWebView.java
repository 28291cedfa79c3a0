/*
 * A WebView whose touch handling can be switched off: while disabled, onTouchEvent returns false
 * without passing the event to WebView, so the view does not consume touches.
 */
package com.vallenix.tutor.live.module.webapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebAppWebView extends WebView {
    private boolean disableTouch;

    public WebAppWebView(Context context) {
        super(context);
    }

    public WebAppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebAppWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disableTouch) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
