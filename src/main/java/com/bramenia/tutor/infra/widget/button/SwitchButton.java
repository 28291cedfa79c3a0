/*
 * Makes the kyleduo SwitchButton available under the app's own package without adding behaviour.
 * Each of the three constructors forwards its arguments unchanged, so the view can be built in
 * code or inflated from XML, with or without a default style attribute.
 */
package com.bramenia.tutor.infra.widget.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's on/off switch: kyleduo's SwitchButton (com.kyleduo.switchbutton), which can change its
 * state without calling the listener (setCheckedImmediatelyNoEvent) and draws its own thumb and
 * track.
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
