/*
 * Applies theme-dependent resources to Android views through one shared instance that holds the
 * current DAY or NIGHT theme, loaded from the preference store when the instance is built. Most
 * operations come in up to three overloads: a parent-and-id form looks the view up with
 * findViewById, a view form takes the view's own Context, and a Context form passes the current
 * theme and the given resource id or URL to ThemeUtils and sets the result on the view. Each
 * returns this, so calls can be chained. changeTheme only affects later calls and does not restyle
 * views already themed.
 */
package com.vallenix.android.tutorcommon.theme;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.ui.AsyncImageView;

public class ThemePlugin {

    /**
     * Each constant carries the suffix appended to resource names for that theme: DAY adds nothing
     * and NIGHT adds _night.
     */
    public static enum THEME {
        DAY(""), NIGHT("_night");

        String resPrefix;

        THEME(String resPrefix) {
            this.resPrefix = resPrefix;
        }

        /**
         * Appends the suffix, so for NIGHT a name of bg_main becomes bg_main_night, while DAY
         * returns the name unchanged.
         */
        public final String formatResName(String res) {
            return res + resPrefix;
        }

        /**
         * True only for NIGHT, because the DAY suffix is empty.
         */
        public final boolean hasResPrefix() {
            return !TextUtils.isEmpty(resPrefix);
        }
    }

    /**
     * Theme used by every apply call; it is set from stored preferences at construction and
     * replaced by changeTheme.
     */
    private THEME theme;
    private static ThemePlugin instance;

    /**
     * Reads the persisted theme, so a new instance starts with whichever theme was last saved.
     */
    public ThemePlugin() {
        theme = FbDataSource.getInstance().getPrefStore().getTheme();
    }

    /**
     * Creates the shared instance on the first call, so FbDataSource must be usable by then.
     */
    public static ThemePlugin getInstance() {
        if (instance == null) {
            instance = new ThemePlugin();
        }
        return instance;
    }

    /**
     * Updates the in-memory theme before persisting it, so later apply calls use it at once; views
     * themed earlier keep their old resources until the theme is applied to them again.
     */
    public void changeTheme(THEME theme) {
        this.theme = theme;
        FbDataSource.getInstance().getPrefStore().setTheme(theme);
    }

    public THEME getCurrentTheme() {
        return theme;
    }

    /**
     * Looks the child up by id, and the parent must contain it because the view overloads call
     * methods on the result directly.
     */
    public ThemePlugin applyBackgroundDrawable(View parent, int id, int resId) {
        return applyBackgroundDrawable(parent.findViewById(id), resId);
    }

    public ThemePlugin applyBackgroundColor(View parent, int id, int resId) {
        return applyBackgroundColor(parent.findViewById(id), resId);
    }

    /**
     * The view found by id must be a TextView, or the cast throws ClassCastException; the Button
     * and ImageView variants below follow the same rule.
     */
    public ThemePlugin applyTextColor(View parent, int id, int resId) {
        return applyTextColor((TextView) parent.findViewById(id), resId);
    }

    public ThemePlugin applyButtonTextColor(View parent, int id, int resId) {
        return applyButtonTextColor((Button) parent.findViewById(id), resId);
    }

    public ThemePlugin applyImageResource(View parent, int id, int resId) {
        return applyImageResource((ImageView) parent.findViewById(id), resId);
    }

    /**
     * Uses the view's own Context, so callers need not pass one.
     */
    public ThemePlugin applyBackgroundDrawable(View view, int resId) {
        return applyBackgroundDrawable(view.getContext(), view, resId);
    }

    public ThemePlugin applyBackgroundColor(View view, int resId) {
        return applyBackgroundColor(view.getContext(), view, resId);
    }

    public ThemePlugin applyTextColor(TextView textView, int resId) {
        return applyTextColor(textView.getContext(), textView, resId);
    }

    public ThemePlugin applyHintTextColor(EditText textView, int resId) {
        return applyHintTextColor(textView.getContext(), textView, resId);
    }

    public ThemePlugin applyButtonTextColor(Button button, int resId) {
        return applyButtonTextColor(button.getContext(), button, resId);
    }

    public ThemePlugin applyImageResource(ImageView iv, int resId) {
        return applyImageResource(iv.getContext(), iv, resId);
    }

    public ThemePlugin applyAsyncImageResource(AsyncImageView aiv, String url) {
        return applyAsyncImageResource(aiv.getContext(), aiv, url);
    }

    /**
     * The left, right and top variants pass 0 for the other three sides, which clears any drawable
     * already there rather than keeping it.
     */
    public ThemePlugin applyTextLeftDrawable(TextView view, int resId) {
        return applyTextDrawable(view, resId, 0, 0, 0);
    }

    public ThemePlugin applyTextRightDrawable(TextView view, int resId) {
        return applyTextDrawable(view, 0, 0, resId, 0);
    }

    public ThemePlugin applyTextTopDrawable(TextView view, int resId) {
        return applyTextDrawable(view, 0, resId, 0, 0);
    }

    /**
     * Arguments run left, top, right, bottom; for example, applyTextRightDrawable passes 0, 0,
     * resId, 0, so only the right slot is set.
     */
    public ThemePlugin applyTextDrawable(TextView view, int left, int top, int right, int bottom) {
        return applyTextDrawable(view.getContext(), view, left, top, right, bottom);
    }

    public ThemePlugin applyListDividerDrawable(ListView view, int resId) {
        return applyListDividerDrawable(view.getContext(), view, resId);
    }

    public ThemePlugin applyListDividerColor(ListView view, int resId) {
        return applyListDividerColor(view.getContext(), view, resId);
    }

    public ThemePlugin applyListSelector(ListView view, int resId) {
        return applyListSelector(view.getContext(), view, resId);
    }

    public ThemePlugin applySeekbarThumb(SeekBar view, int resId) {
        return applySeekbarThumb(view.getContext(), view, resId);
    }

    public ThemePlugin applyProgressDrawable(ProgressBar view, int resId) {
        return applyProgressDrawable(view.getContext(), view, resId);
    }

    public ThemePlugin applyBackgroundDrawable(Context context, View view, int resId) {
        view.setBackgroundResource(ThemeUtils.processDrawableResId(context, theme, resId));
        return this;
    }

    public ThemePlugin applyBackgroundColor(Context context, View view, int resId) {
        // The themed color id is passed to setBackgroundResource, so the color becomes the view's
        // background.
        view.setBackgroundResource(ThemeUtils.processColorResId(context, theme, resId));
        return this;
    }

    public ThemePlugin applyTextColor(Context context, TextView textView, int resId) {
        // Text, hint and button text colors all use the same color-list lookup.
        textView.setTextColor(ThemeUtils.processColorList(context, theme, resId));
        return this;
    }

    public ThemePlugin applyHintTextColor(Context context, EditText textView, int resId) {
        textView.setHintTextColor(ThemeUtils.processColorList(context, theme, resId));
        return this;
    }

    /**
     * Private, like the other Context forms below it that are private, so only the public Button
     * overloads reach it.
     */
    private ThemePlugin applyButtonTextColor(Context context, Button button, int resId) {
        button.setTextColor(ThemeUtils.processColorList(context, theme, resId));
        return this;
    }

    public ThemePlugin applyImageResource(Context context, ImageView iv, int resId) {
        iv.setImageResource(ThemeUtils.processDrawableResId(context, theme, resId));
        return this;
    }

    private ThemePlugin applyAsyncImageResource(Context context, AsyncImageView aiv, String url) {
        // Only views that report image theming as enabled get a theme-processed URL; all others
        // load the URL exactly as given.
        if (aiv.isImageThemeEnable()) {
            aiv.loadFromRemoteUrl(ThemeUtils.processImageUrl(context, theme, url));
        } else {
            aiv.loadFromRemoteUrl(url);
        }
        return this;
    }

    private ThemePlugin applyTextDrawable(Context context, TextView view, int leftResId,
            int topResId, int rightResId, int bottomResId) {
        // Zero means no drawable for that side. It is kept as 0 instead of being passed to
        // ThemeUtils, and setCompoundDrawablesWithIntrinsicBounds treats 0 as nothing there.
        leftResId = leftResId == 0 ? leftResId : ThemeUtils
                .processDrawableResId(context, theme, leftResId);
        rightResId = rightResId == 0 ? rightResId : ThemeUtils
                .processDrawableResId(context, theme, rightResId);
        topResId = topResId == 0 ? topResId : ThemeUtils
                .processDrawableResId(context, theme, topResId);
        bottomResId = bottomResId == 0 ? bottomResId : ThemeUtils
                .processDrawableResId(context, theme, bottomResId);
        view.setCompoundDrawablesWithIntrinsicBounds(leftResId, topResId, rightResId, bottomResId);
        return this;
    }

    private ThemePlugin applyListDividerDrawable(Context context, ListView view, int resId) {
        view.setDivider(ThemeUtils.processDrawable(context, theme, resId));
        return this;
    }

    private ThemePlugin applyListDividerColor(Context context, ListView view, int resId) {
        // The divider color is wrapped in a ColorDrawable, which has no intrinsic height of its
        // own.
        final int color = ThemeUtils.processColor(context, theme, resId);
        view.setDivider(new ColorDrawable(color));
        // The height is set explicitly after setDivider, which takes its height from the drawable.
        // getDimension returns pixels as a float and the cast truncates, so 1.5 becomes 1.
        final int height = (int) context.getResources().getDimension(R.dimen.tutor_divider_height);
        view.setDividerHeight(height);
        return this;
    }

    private ThemePlugin applyListSelector(Context context, ListView list, int resId) {
        list.setSelector(ThemeUtils.processDrawable(context, theme, resId));
        return this;
    }

    private ThemePlugin applySeekbarThumb(Context context, SeekBar view, int resId) {
        Drawable thumb = ThemeUtils.processDrawable(context, theme, resId);
        // Bounds are set to the drawable's intrinsic size before setThumb, so the thumb is drawn
        // at that size.
        thumb.setBounds(0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
        view.setThumb(thumb);
        return this;
    }

    private ThemePlugin applyProgressDrawable(Context context, ProgressBar view, int resId) {
        // The current progress drawable must be a LayerDrawable, or the cast throws. It is read
        // before being replaced so that its bounds can be copied.
        LayerDrawable layerDrawable = (LayerDrawable) view.getProgressDrawable();
        Drawable drawable = ThemeUtils.processDrawable(context, theme, resId);
        // Copying the old bounds makes the new drawable fill the same area; for example, bounds of
        // 0,0 to 300,8 stay 0,0 to 300,8.
        drawable.setBounds(layerDrawable.getBounds());
        view.setProgressDrawable(drawable);
        return this;
    }
}
