/*
 * Shows short toasts from any thread, given a Context, a Fragment or nothing. Every entry point
 * ends in show(Context, CharSequence). That method drops a null context or empty text, switches to
 * the application context, and either shows the toast at once on the main thread or posts it to a
 * shared main-looper Handler. Fragment variants use the Fragment's Activity and do nothing while
 * it is null, and the no-context variants use ApplicationHelper's context.
 */
package com.bramenia.android.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from anywhere: with a Context, a Fragment (whose Activity shows it, nothing when it
 * is detached) or none (the Application). Calls off the main thread are posted to it.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so any thread can post to it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    // ---- no context: the Application ----

    public static void show(CharSequence message) {
        // When ApplicationHelper has no context yet, the call ends quietly at the null check.
        show(ApplicationHelper.getContext(), message);
    }

    public static void show(int resId) {
        show(ApplicationHelper.getContext(), resId);
    }

    public static void showToast(CharSequence message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void toast(CharSequence message) {
        show(message);
    }

    public static void toast(int resId) {
        show(resId);
    }

    public static void showShort(CharSequence message) {
        show(message);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void a(CharSequence message) {
        show(message);
    }

    // ---- a Context ----

    public static void show(Context context, CharSequence message) {
        // A null context, or null or empty text, shows nothing.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // With the application context the toast can outlive the Activity, and the posted Runnable
        // holds no reference to that Activity.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final CharSequence text = message;
        // On the main thread the toast is shown at once; from any other thread it shows later,
        // when the posted Runnable runs there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The string is resolved on the calling thread, so an unknown id throws
        // Resources.NotFoundException here.
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    // ---- a Fragment: shown only while it is attached ----

    public static void show(androidx.fragment.app.Fragment fragment, CharSequence message) {
        // getActivity is null while the fragment is detached, so nothing is shown then.
        if (fragment != null && fragment.getActivity() != null) {
            show(fragment.getActivity(), message);
        }
    }

    public static void show(androidx.fragment.app.Fragment fragment, int resId) {
        if (fragment != null && fragment.getActivity() != null) {
            show(fragment.getActivity(), resId);
        }
    }

    public static void showToast(androidx.fragment.app.Fragment fragment, CharSequence message) {
        show(fragment, message);
    }

    public static void showToast(androidx.fragment.app.Fragment fragment, int resId) {
        show(fragment, resId);
    }

    public static void showResource(androidx.fragment.app.Fragment fragment, int resId) {
        show(fragment, resId);
    }

    public static void showInFragment(androidx.fragment.app.Fragment fragment, CharSequence message) {
        show(fragment, message);
    }

    /**
     * Support-library fragments behave the same as the androidx variants above.
     */
    public static void show(android.support.v4.app.Fragment fragment, CharSequence message) {
        if (fragment != null && fragment.getActivity() != null) {
            show(fragment.getActivity(), message);
        }
    }

    public static void show(android.support.v4.app.Fragment fragment, int resId) {
        if (fragment != null && fragment.getActivity() != null) {
            show(fragment.getActivity(), resId);
        }
    }

    public static void showToast(android.support.v4.app.Fragment fragment, CharSequence message) {
        show(fragment, message);
    }

    public static void showToast(android.support.v4.app.Fragment fragment, int resId) {
        show(fragment, resId);
    }

    public static void showResource(android.support.v4.app.Fragment fragment, int resId) {
        show(fragment, resId);
    }

    public static void showInFragment(android.support.v4.app.Fragment fragment, CharSequence message) {
        show(fragment, message);
    }
}
