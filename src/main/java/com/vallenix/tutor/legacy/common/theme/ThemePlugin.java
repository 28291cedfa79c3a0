package com.vallenix.tutor.legacy.common.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Resolves resource ids against the current day or night theme; each setter returns this so calls
 * can be chained.
 */
public class ThemePlugin
{
    public static enum THEME
    {
        /**
         * DAY adds nothing, so its names resolve to the base resource; NIGHT appends "_night",
         * e.g. "bg" becomes "bg_night".
         */
        DAY(""), NIGHT("_night");

        String resPrefix;

        THEME(String resPrefix)
        {
            this.resPrefix = resPrefix;
        }

        public final String formatResName(String resName)
        {
            return resName + resPrefix;
        }

        public final boolean hasResPrefix()
        {
            return !TextUtils.isEmpty(resPrefix);
        }
    }
    private static ThemePlugin instance;
    public THEME theme = THEME.DAY;

    /**
     * Lazy and unsynchronized; meant to be called from the UI thread.
     */
    public static ThemePlugin getInstance()
    {
        if (instance == null)
        {
            instance = new ThemePlugin();
        }
        return instance;
    }

    public final ThemePlugin setAltBackground(View view, int resId)
    {
        return setAltBackgroundFor(view.getContext(), view, resId);
    }

    public final ThemePlugin setAltBackgroundFor(Context context, View view, int resId)
    {
        view.setBackgroundResource(ThemeUtil.getColorId(context, theme, resId));
        return this;
    }

    public final ThemePlugin setBackground(View view, int resId)
    {
        return setBackgroundFor(view.getContext(), view, resId);
    }

    public final ThemePlugin setBackgroundFor(Context context, View view, int resId)
    {
        view.setBackgroundResource(ThemeUtil.getDrawableId(context, theme, resId));
        return this;
    }

    public final ThemePlugin setBackgroundInView(View parent, int subViewResId, int resId)
    {
        // The subview's background goes through the color lookup, not the drawable one.
        return setAltBackground(parent.findViewById(subViewResId), resId);
    }

    public final ThemePlugin setImageResource(android.widget.ImageView imageView, int imageResId)
    {
        imageView.setImageResource(ThemeUtil.getDrawableId(imageView.getContext(), theme, imageResId));
        return this;
    }

    public final ThemePlugin setTextColor(TextView view, int colorResId)
    {
        return setTextColorFor(view.getContext(), view, colorResId);
    }

    public final ThemePlugin setTextColorFor(Context context, TextView textview, int colorListResId)
    {
        int colorResId = ThemeUtil.getColorId(context, theme, colorListResId);
        // The resolved id must name a color state list or plain color resource.
        ColorStateList colorStateList = context.getResources().getColorStateList(colorResId);
        textview.setTextColor(colorStateList);
        return this;
    }

    public final ThemePlugin setTextColorInView(View parent, int subViewResId, int colorListResId)
    {
        // The subview must be a TextView, or the cast throws ClassCastException.
        return setTextColor((TextView) parent.findViewById(subViewResId), colorListResId);
    }
}
