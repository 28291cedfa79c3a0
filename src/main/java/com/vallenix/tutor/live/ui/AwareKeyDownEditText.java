/*
 * An EditText that, when the back key is released before the input method sees it, posts an empty
 * BackKeyPressedEvent on the default EventBus and then hands the key on unchanged.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

public class AwareKeyDownEditText extends EditText {

    /**
     * Carries no data, so subscribers learn only that a back release happened.
     */
    public static class BackKeyPressedEvent {
    }

    public AwareKeyDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AwareKeyDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            EventBus.getDefault().post(new BackKeyPressedEvent());
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
