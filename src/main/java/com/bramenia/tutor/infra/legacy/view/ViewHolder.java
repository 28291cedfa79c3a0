/*
 * Fluent helper that wraps one root view and applies text, color, visibility, click, enabled-state
 * and image settings to its children by id. Every setter returns the holder, so calls can be
 * chained. Text setters go through ViewUtils.setText, which quietly skips ids that are not
 * TextViews. Most other setters resolve the child through findView, which yields null for a null
 * root or an unknown id.
 */
package com.bramenia.tutor.infra.legacy.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.legacy.R;

public class ViewHolder {

    public static ViewHolder of(View root) {
        return new ViewHolder(root);
    }

    private View root;

    private ViewHolder(View root) {
        this.root = root;
    }

    public ViewHolder setText(int id, CharSequence data) {
        ViewUtils.setText(root, id, data);
        return this;
    }

    /**
     * The string resource is resolved through ResourceUtils before being handed to
     * ViewUtils.setText.
     */
    public ViewHolder setTextRes(int textViewId, int stringId) {
        ViewUtils.setText(root, textViewId, ResourceUtils.getString(stringId));
        return this;
    }

    public ViewHolder setTextColor(int textViewId, int color) {
        View v = findView(textViewId);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(color);
        }
        return this;
    }

    /**
     * The color is applied only when ViewUtils.setText found a TextView. Otherwise nothing
     * changes.
     */
    public ViewHolder setTextWithColor(int id, CharSequence data, int color) {
        TextView textView = ViewUtils.setText(root, id, data);
        if (textView != null) {
            textView.setTextColor(color);
        }
        return this;
    }

    public ViewHolder setEnabled(int id, boolean enabled) {
        // findView may return null. setEnabledRecursive ignores null, and for a ViewGroup it also
        // walks every descendant.
        ViewUtils.setEnabledRecursive(findView(id), enabled);
        return this;
    }

    /**
     * A null or empty URL skips loading entirely, so the ImageView keeps whatever it already
     * shows.
     */
    public ViewHolder loadImage(int imageViewId, String imageUrl, int defaultBitmapRes) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView iv = (ImageView) findView(imageViewId);
            ImageLoader.load(imageUrl, iv, defaultBitmapRes);
        }
        return this;
    }

    /**
     * Unlike the three-argument overload, this one loads even for an empty URL. It always falls
     * back to the default avatar drawable.
     */
    public ViewHolder loadImage(int imageViewId, String imageUrl) {
        return loadImageDirect(imageViewId, imageUrl, R.drawable.tutor_avatar_default);
    }

    /**
     * 不管是否为空，都直接加载图片
     */
    private ViewHolder loadImageDirect(int imageViewId, String imageUrl, int defaultBitmapRes) {
        ImageView iv = (ImageView) findView(imageViewId);
        ImageLoader.loadDirect(imageUrl, iv, defaultBitmapRes);
        return this;
    }

    public ViewHolder setVisibility(int id, int visibility) {
        View v = findView(id);
        if (v != null) {
            v.setVisibility(visibility);
        }
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View v = findView(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Returns null when the root is null or holds no view with this id. The setters here check for
     * that before touching the result.
     */
    public View findView(int id) {
        if (root == null) {
            return null;
        }
        return root.findViewById(id);
    }

    public ViewHolder setImageResource(int imageViewId, int drawableId) {
        ImageView iv = (ImageView) findView(imageViewId);
        if (iv != null) {
            iv.setImageResource(drawableId);
        }
        return this;
    }

    public ViewHolder setSelected(int id, boolean selected) {
        View view = findView(id);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public ViewHolder setBackgroundColor(int id, int color) {
        View view = findView(id);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }
}
