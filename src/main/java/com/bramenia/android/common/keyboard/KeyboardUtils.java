/*
 * Sets the soft input mode on the window of a fragment's activity, and does nothing when the
 * fragment, the activity or the window is missing.
 */
package com.bramenia.android.common.keyboard;

import android.app.Activity;
import android.view.Window;

import androidx.fragment.app.Fragment;

/**
 * Soft keyboard settings for a screen.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Sets the soft input mode ({@code WindowManager.LayoutParams.SOFT_INPUT_*}) of the window
     * that shows the fragment; does nothing while the fragment is not attached.
     */
    public static void setSoftInputMode(Fragment fragment, int mode) {
        if (fragment == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            // The mode applies to the whole activity window, so other fragments in that activity
            // get it too.
            window.setSoftInputMode(mode);
        }
    }
}
