/*
 * Static helpers that bind click listeners, set text and toggle visibility on views found by id
 * under a root view. Each lookup goes through findView, so a null root gives null or no action
 * instead of an exception. The text setters move an EditText's cursor to the end after writing.
 * The visibility helpers can also play a fade, which lasts fadeDuration unless showWithFade is
 * given its own duration.
 */
package com.vallenix.tutor.live.common.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;

public class ClickBinder {
    /**
     * Fade length in milliseconds for show, hide and makeInvisible; showWithFade takes its own
     * duration instead.
     */
    private static long fadeDuration = 200L;

    /**
     * Returns the found view, or null when the root is null or the id matches nothing, so callers
     * can keep using the result.
     */
    public static View setOnClickListenerById(View view, int id, View.OnClickListener listener) {
        if (view != null) {
            View target = findView(view, id);
            if (target != null) {
                target.setOnClickListener(listener);
            }
            return target;
        }
        return null;
    }

    public static void setOnLongClickListenerById(View view, int id,
            View.OnLongClickListener listener) {
        if (view != null) {
            View target = findView(view, id);
            if (target != null) {
                target.setOnLongClickListener(listener);
            }
        }
    }

    /**
     * A null root or id array does nothing; ids that match no view are skipped while the rest
     * still get the listener.
     */
    public static void setOnClickListenerByIds(View view, int[] ids, View.OnClickListener listener) {
        if (view != null && ids != null) {
            for (int id : ids) {
                View target = findView(view, id);
                if (target != null) {
                    target.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * Returns null without setting anything when the root is null, the id matches nothing or the
     * view is not a TextView.
     */
    public static TextView setText(View view, int id, CharSequence text) {
        View target = findView(view, id);
        if (target != null && target instanceof TextView) {
            TextView textView = (TextView) target;
            textView.setText(text);
            setCursorToTextEnd(textView);
            return textView;
        }
        return null;
    }

    private static View findView(View view, int id) {
        if (view == null) { return null; }
        return view.findViewById(id);
    }

    /**
     * Writes to the given view itself; a null or non-TextView argument throws
     * IllegalArgumentException only in debug mode and is ignored otherwise.
     */
    public static void setText(View view, CharSequence text) {
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
            setCursorToTextEnd(textView);
        } else {
            if (LiveAndroid.getSupports().isDebug())
            throw new IllegalArgumentException();
        }
    }

    /**
     * Sets VISIBLE first, then, if animating, fades alpha from 0 to 1 over duration milliseconds;
     * a null view is returned as null.
     */
    public static View showWithFade(View view, boolean animating, long duration) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (animating) {
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(duration);
                view.startAnimation(animation);
            }
        }
        return view;
    }

    public static View show(View view, boolean animating) {
        return showWithFade(view, animating, fadeDuration);
    }

    /**
     * GONE gives up the view's layout space, while makeInvisible uses INVISIBLE and keeps it; both
     * fade alpha from 1 to 0 over fadeDuration.
     */
    public static View hide(View view, boolean animating) {
        if (view != null) {
            view.setVisibility(View.GONE);
            if (animating) {
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(fadeDuration);
                view.startAnimation(animation);
            }
        }
        return view;
    }

    public static View makeInvisible(View view, boolean animating) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            if (animating) {
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(fadeDuration);
                view.startAnimation(animation);
            }
        }
        return view;
    }

    /**
     * 设置这个 parentView 及其所有子孙 {@link View} 节点的 {@link View#setSelected(boolean)}.
     *
     * @param parentView 顶部的父节点.
     * @param selected 是否被选择.
     */
    public static void setSelectedRecursive(ViewGroup parentView, boolean selected) {
        // Depth-first: each child and its subtree are set before the parent, which is set last.
        if (parentView != null) {
            for (int idx = 0; idx < parentView.getChildCount(); ++idx) {
                View child = parentView.getChildAt(idx);
                child.setSelected(selected);
                if (child instanceof ViewGroup) {
                    setSelectedRecursive((ViewGroup) child, selected);
                }
            }
            parentView.setSelected(selected);
        }
    }

    public static void setCursorToTextEnd(View view) {
        // Views that are not EditText, including null, are left alone.
        if (!(view instanceof EditText)) { return; }
        EditText editText = (EditText) view;
        CharSequence text = editText.getText();
        // Places the caret after the last character, so text "abc" gives selection 3; null text
        // gives 0.
        editText.setSelection(text != null ? text.length() : 0);
    }
}
