/*
 * On each click, finds the Activity that the stored context belongs to and calls its
 * onBackPressed, skipping an activity that is already finishing.
 */
package com.vallenix.android.tutorcommon.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Click listener of a bar's back button: the click acts as the system back key on the activity
 * that the view's context belongs to.
 */
public class OnBackClickListener implements View.OnClickListener {

    private final Context context;

    public OnBackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Activity activity = findActivity(context);
        // A context with no Activity behind it, such as the application context, makes the click
        // do nothing.
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    // A view's context may be a wrapper (a themed context) around the activity.
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Unwraps one layer per pass; the loop ends at the first base context that is not a
            // wrapper.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
