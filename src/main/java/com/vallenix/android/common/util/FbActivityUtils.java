/*
 * Static helpers that build and fire intents: toImage uses an explicit intent to the configured
 * activity class, and openBrowser sends an implicit ACTION_VIEW. Both ignore a null context or an
 * empty url.
 */
package com.vallenix.android.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallenix.android.common.FbAppConfig;

/**
 * Starts the common screens: the app's image viewer and the system browser.
 */
public class FbActivityUtils {

    /**
     * Private so the class holds only static methods and is never instantiated.
     */
    private FbActivityUtils() {
    }

    /**
     * Opens the image at url in the image activity that the app's FbAppConfig names; the activity
     * reads the address from the "url" extra. Does nothing without an activity.
     */
    public static void toImage(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, FbAppConfig.getInstance().getImageActivityClass());
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Opens url in the browser. From a context that is not an activity the browser starts in a
     * new task. Returns false when there is no address or nothing can open it.
     */
    public static boolean openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
