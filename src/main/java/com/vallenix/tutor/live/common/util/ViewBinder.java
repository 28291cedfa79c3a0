/*
 * Fluent helper that applies text, visibility and images to child views found by id under one root
 * view. Each setter returns the same binder so calls can be chained. A null root or a missing id
 * makes the setter do nothing.
 */
package com.vallenix.tutor.live.common.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.common.helper.ClickBinder;

public class ViewBinder {

    public static ViewBinder of(View root) {
        return new ViewBinder(root);
    }

    private ViewBinder(View rootView) {
        this.rootView = rootView;
    }

    private View rootView;

    public ViewBinder setText(int resId, CharSequence text) {
        ClickBinder.setText(rootView, resId, text);
        return this;
    }

    public ViewBinder setTextWithColor(int textResId, CharSequence text, int colorResId) {
        TextView tv = ClickBinder.setText(rootView, textResId, text);
        if (tv != null) {
            // The value goes straight to setTextColor, which takes a color value.
            tv.setTextColor(colorResId);
        }
        return this;
    }

    public ViewBinder setVisibility(int resId, int visibility) {
        View view = findView(resId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public View findView(int resId) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    public ViewBinder setImageResource(int resId, int imageResid) {
        // Throws ClassCastException if the id resolves to a view that is not an ImageView.
        ImageView image = (ImageView) findView(resId);
        if (image != null) {
            image.setImageResource(imageResid);
        }
        return this;
    }
}
