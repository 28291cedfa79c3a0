/*
 * Wraps InputMethodManager, ViewTreeObserver and WindowManager calls in static package-private
 * helpers, each of which tolerates a missing system service. Showing the keyboard targets the
 * given view, and hiding it goes through the view's window token. getScreenSize falls back to the
 * resources' display metrics when no WindowManager is returned.
 */
package com.bramenia.tutor.module.chat.base.ui.keyboard;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and screen helpers for the chat input: show or hide the keyboard for an input view,
 * detach a layout listener, and read the screen size that the keyboard height is measured against.
 */
final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Shows the keyboard for the view; forced asks for it even when the user did not explicitly
     * request input.
     */
    static void showKeyboard(Context context, View view, boolean forced) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service the call does nothing.
        if (imm != null) {
            imm.showSoftInput(view, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
        }
    }

    static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the hide request to the view's window, and flags 0 add no
            // condition to the hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // A dead observer throws when a listener is removed from it, so it is left alone.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Size of the display that the app can use, in pixels.
     */
    static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(size);
        } else {
            size.x = context.getResources().getDisplayMetrics().widthPixels;
            size.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }
}
