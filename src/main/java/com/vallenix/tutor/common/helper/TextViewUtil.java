/*
 * Null-tolerant wrappers that set texts, click listeners, backgrounds and visibility on views,
 * many of them looked up by id, so callers can pass views that may not exist. Show and hide use a
 * short alpha fade and first cancel any fade still running. The load-failed tip picks a server or
 * a network message from the device's connection state.
 */
package com.vallenix.tutor.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zensazo.tutor.R;

/**
 * Small helpers for the texts, visibility and clicks of views in lists, headers and dialogs.
 */
public class TextViewUtil {

    /**
     * Fade length in milliseconds, the unit that AlphaAnimation.setDuration takes.
     */
    private static final long FADE_DURATION = 300;

    /**
     * A view that holds an editable text (e.g. InputBar).
     */
    public interface TextInput {
        String getText();

        void addTextWatcher(TextWatcher watcher);
    }

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Sets the text of the TextView with the given id inside parent.
     */
    public static void setText(View parent, int textViewId, CharSequence text) {
        if (parent != null) {
            // The view found by id is cast to TextView, so the id must name a TextView or a
            // subclass of it; an id that is not found gives null, which the other overload skips.
            setText((TextView) parent.findViewById(textViewId), text);
        }
    }

    /**
     * Shows the load-failed tip in the TextView with the given id: a network error when the
     * device has no connection, else a server error.
     */
    public static void setLoadFailedText(View parent, int textViewId) {
        if (parent == null) {
            return;
        }
        // A live connection means the request got out and failed at the server, while no
        // connection puts the blame on the network.
        int tip = isNetworkAvailable(parent.getContext())
                ? R.string.tutor_tip_load_failed_server_error
                : R.string.tutor_tip_load_failed_network_error;
        setText(parent, textViewId, parent.getContext().getString(tip));
    }

    public static void setClickListener(View parent, int viewId, View.OnClickListener listener) {
        if (parent != null) {
            View view = parent.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setOnClickListener(View parent, int[] viewIds, View.OnClickListener listener) {
        // viewIds must not be null, since a for-each over a null array throws
        // NullPointerException; a null parent is fine.
        for (int viewId : viewIds) {
            setClickListener(parent, viewId, listener);
        }
    }

    public static void setBackground(View view, int drawableId) {
        if (view != null) {
            view.setBackgroundResource(drawableId);
        }
    }

    /**
     * VISIBLE or INVISIBLE (the view keeps its place).
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * VISIBLE or GONE.
     */
    public static void setDisplayed(View view, boolean displayed) {
        if (view != null) {
            view.setVisibility(displayed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Makes the view VISIBLE, fading it in when fade is true.
     */
    public static void show(View view, boolean fade) {
        if (view == null) {
            return;
        }
        // Clearing first stops a fade-out still running from hide, so the view does not keep
        // fading away after it is shown.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        if (fade) {
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(FADE_DURATION);
            view.startAnimation(animation);
        }
    }

    /**
     * Makes the view GONE, fading it out first when fade is true.
     */
    public static void hide(View view, boolean fade) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // Only a view that is currently VISIBLE fades; an INVISIBLE or GONE view just becomes GONE
        // with no animation.
        if (fade && view.getVisibility() == View.VISIBLE) {
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(FADE_DURATION);
            view.startAnimation(animation);
        }
        // This is set right after the fade starts, not when it ends, so the view gives up its
        // layout space at once.
        view.setVisibility(View.GONE);
    }

    /**
     * Counts as available only when there is a connectivity service and an active network that
     * reports itself connected.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
