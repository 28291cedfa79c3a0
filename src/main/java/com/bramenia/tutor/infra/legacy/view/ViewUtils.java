/*
 * Helpers for finding child views by id and setting click listeners, text, images, visibility and
 * enabled state on them. Static forms take the parent explicitly and tolerate a null parent
 * through findChild. Instance forms work on the view given to the constructor, and the chaining
 * ones return this. Show and hide helpers set visibility first and then optionally play an alpha
 * fade, whose length defaults to fadeDurationMs.
 */
package com.bramenia.tutor.infra.legacy.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {
    private View view;

    public ViewUtils(View view) {
        this.view = view;
    }

    public ViewUtils bindClick(int resId, View.OnClickListener listener) {
        bindClick(view, resId, listener);
        return this;
    }

    /**
     * Returns the found child, or null when the parent is null or has no such id, so the caller
     * can tell whether the listener was attached.
     */
    public static View bindClick(View parent, int resId, View.OnClickListener listener) {
        if (parent != null) {
            View view = findChild(parent, resId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
            return view;
        }
        return null;
    }

    /**
     * Attaches the same listener to each id. Ids with no matching view are skipped, and a null
     * parent or array does nothing.
     */
    public static void bindClicks(View parent, int[] resId, View.OnClickListener listener) {
        if (parent == null || resId == null) {
            return;
        }
        for(int id : resId) {
            View view = findChild(parent, id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public ViewUtils setText(int resId, CharSequence text) {
        setText(view, resId, text);
        return this;
    }

    /**
     * Text is set only when the child is a TextView. The cursor is then moved to the end, which
     * only matters for an EditText, so typing continues after the new text. Returns the TextView,
     * or null if none was found.
     */
    public static TextView setText(View parent, int resId, CharSequence text) {
        View view = findChild(parent, resId);
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
            setCursorToTextEnd(textView);
            return textView;
        }
        return null;
    }

    public static ImageView setImageResource(View parent, int resId, int res) {
        View view = findChild(parent, resId);
        if (view != null && view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setImageResource(res);
            return imageView;
        }
        return null;
    }

    /**
     * A stub removes itself from the tree when inflated. A second call therefore no longer finds a
     * ViewStub under this id and returns null, as does any id that is not a stub.
     */
    public View inflateStub(int id, int layoutResource) {
        View view = this.view.findViewById(id);
        if (view instanceof ViewStub) {
            ViewStub stub = (ViewStub) view;
            stub.setLayoutResource(layoutResource);
            return stub.inflate();
        }
        return null;
    }

    private static View findChild(View parent, int resId) {
        if (parent == null) {
            return null;
        }
        return parent.findViewById(resId);
    }

    public ViewUtils setVisibility(int id, int visibility) {
        View view = findChild(this.view, id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public View showViewById(int id, boolean animate) {
        return showView(view.findViewById(id), animate);
    }

    public static View showView(View view, boolean animate) {
        return showView(view, animate, fadeDurationMs);
    }

    /**
     * Visibility changes at once; the animation is purely visual, fading alpha from 0 to 1. With
     * the two-argument form this takes fadeDurationMs, which is 200 ms.
     */
    public static View showView(View view, boolean animate, long durationMillis) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (animate) {
                Animation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(durationMillis);
                view.startAnimation(animation);
            }
        }
        return view;
    }

    public View hideViewById(int id, boolean animate) {
        return hideView(view.findViewById(id), animate);
    }

    public static View hideView(View view, boolean animate) {
        return hideView(view, animate, fadeDurationMs);
    }

    /**
     * GONE is set before the fade starts, so the view's layout space is released immediately
     * rather than after the animation.
     */
    public static View hideView(View view, boolean animate, long durationMillis) {
        if (view != null) {
            view.setVisibility(View.GONE);
            if (animate) {
                Animation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(durationMillis);
                view.startAnimation(animation);
            }
        }
        return view;
    }
    /**
     * Works like hideView but uses INVISIBLE, which keeps the layout space. It always fades over
     * fadeDurationMs.
     */
    public static View makeInvisible(View view, boolean animate) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            if (animate) {
                Animation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(fadeDurationMs);
                view.startAnimation(animation);
            }
        }
        return view;
    }

    /**
     * Anything other than an EditText is ignored. Null text puts the cursor at index 0, and
     * otherwise it goes to the text length, e.g. 5 for "hello".
     */
    public static void setCursorToTextEnd(View editText) {
        if (!(editText instanceof EditText)) {
            return;
        }
        EditText et = (EditText) editText;
        CharSequence text = et.getText();
        int selectionEndIndex = text != null ? text.length() : 0;
        et.setSelection(selectionEndIndex);
    }

    /**
     * Applies the state to the view itself and then depth-first to every descendant. A null view
     * fails both checks and does nothing.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                setEnabledRecursive(child, enabled);
            }
        }
    }

    /**
     * Default fade length used by the two-argument showView and hideView and by makeInvisible.
     */
    private static long fadeDurationMs = 200;
}
