/*
 * Wraps the library toast with two static factories that set text and duration, and for the dialog
 * form also centre gravity and optionally a bold typeface. Neither factory shows the toast.
 */
package com.vallenix.android.tutorcommon.supertoasts;

import android.content.Context;
import android.view.Gravity;

/**
 * The library's SuperToast with the two factories the common library uses: a plain toast at the
 * bottom, and a "dialog" toast in the middle of the screen.
 */
public class SuperToast extends com.github.johnpersano.supertoasts.SuperToast {

    public SuperToast(Context context) {
        super(context);
    }

    /**
     * createDialog builds on this, so both factories handle text and duration the same way.
     */
    public static SuperToast create(Context context, CharSequence text, int duration) {
        SuperToast toast = new SuperToast(context);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * A toast shown in the centre of the screen; with useCustomStyle its text is bold.
     */
    public static SuperToast createDialog(Context context, CharSequence text, int duration, boolean useCustomStyle) {
        SuperToast toast = create(context, text, duration);
        // Gravity.CENTER with zero offsets places the toast in the exact middle instead of the
        // library's default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (useCustomStyle) {
            toast.setTypefaceStyle(android.graphics.Typeface.BOLD);
        }
        return toast;
    }
}
