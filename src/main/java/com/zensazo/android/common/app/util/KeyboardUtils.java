/*
 * Subclass of the common KeyboardUtils. It adds alias names that forward to the inherited
 * hideSoftKeyboard, plus a method that asks the input method service to show the keyboard.
 */
package com.zensazo.android.common.app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view: {@code hideSoftKeyboard} is common's; the other
 * names that callers use are added here. Each call does nothing when the context or the view is
 * missing.
 */
public class KeyboardUtils extends com.vallenix.android.common.util.KeyboardUtils {

    /** Same as {@link #hideSoftKeyboard(Context, View)}. */
    public static void hideKeyboard(Context context, View view) {
        hideSoftKeyboard(context, view);
    }

    /** Same as {@link #hideSoftKeyboard(Context, View)}. */
    public static void hideSoftInput(Context context, View view) {
        hideSoftKeyboard(context, view);
    }

    /** Shows the soft keyboard for the view, which should hold the focus. */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and the request is then skipped.
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system
            // may ignore it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
