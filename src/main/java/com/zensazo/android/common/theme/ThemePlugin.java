/*
 * Holds the app-wide theme and applies it to views: the singleton reads its THEME from
 * ThemeSettings once on creation, and each setter maps a resource id through ThemeUtils for that
 * theme before applying it, then returns the plugin so calls can be chained.
 */
package com.zensazo.android.common.theme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ThemePlugin {

    public enum THEME {
        DAY(""),
        NIGHT("_night");

        private String resSuffix;

        THEME(String resSuffix) {
            this.resSuffix = resSuffix;
        }

        /**
         * Appends the theme's suffix: "bg" stays "bg" under DAY and becomes "bg_night" under
         * NIGHT.
         */
        public final String formatResName(String originName) {
            return originName + resSuffix;
        }

        public final boolean hasResSuffix() {
            // Compares against DAY's suffix, so only NIGHT returns true.
            return !resSuffix.equals(DAY.resSuffix);
        }

    }

    protected static ThemePlugin instance;

    public THEME theme;

    public static ThemePlugin getInstance() {
        if (null == instance) {
            synchronized (ThemePlugin.class) {
                if (null == instance) {
                    instance = new ThemePlugin();
                }
            }
        }
        return instance;
    }

    protected ThemePlugin() {
        ThemeSettings settings = ThemeSettings.getInstance();
        // A missing provider falls back to DAY; the provider is read only here, so a later change
        // must be written to the public theme field.
        theme = (null == settings.provider ? THEME.DAY
                : settings.provider.getTheme());
    }

    public final ThemePlugin setBackgroundRes(View v, int drawableId) {
        v.setBackgroundResource(
                ThemeUtils.getResId(v.getContext(), theme, drawableId));
        return this;
    }

    public final ThemePlugin setTextColorRes(TextView v, int colorId) {
        Context c = v.getContext();
        colorId = ThemeUtils.getResId(c, theme, colorId);
        v.setTextColor(c.getResources().getColorStateList(colorId));
        return this;
    }

    public final ThemePlugin setImageRes(ImageView iv, int drawableId) {
        iv.setImageResource(
                ThemeUtils.getImageResId(iv.getContext(), theme, drawableId));
        return this;
    }
}
