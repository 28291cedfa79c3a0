package com.zensazo.android.common.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resolves resources for the current theme: under a theme with a suffix (NIGHT), "bg" becomes
 * "bg_night" when such a resource exists; otherwise the given id is kept.
 */
public class ThemeUtils {

    /**
     * Theming applies to a context that is ThemeAware with theming enabled.
     */
    public static boolean isThemeActive(Context context) {
        return context instanceof ThemeAware && ((ThemeAware) context).isThemeEnabled();
    }

    public static boolean isNightMode(Context context) {
        return isThemeActive(context) && ThemePlugin.getInstance().theme == ThemePlugin.THEME.NIGHT;
    }

    public static int getResId(Context context, ThemePlugin.THEME theme, int resId) {
        return getResourceId(context, theme, resId);
    }

    public static int getImageResId(Context context, ThemePlugin.THEME theme, int resId) {
        return getResourceId(context, theme, resId);
    }

    public static int getThemedResId(Context context, int resId) {
        return getThemedResId(context, ThemePlugin.getInstance().theme, resId);
    }

    public static int getThemedResId(Context context, ThemePlugin.THEME theme, int resId) {
        if (!isThemeActive(context)) {
            return resId;
        }
        return getResourceId(context, theme, resId);
    }

    public static int getThemeResId(Context context, int resId) {
        return getThemedResId(context, resId);
    }

    /**
     * The night variant of resId, or resId itself when there is none.
     */
    public static int getNightResId(Context context, int resId) {
        return getResourceId(context, ThemePlugin.THEME.NIGHT, resId);
    }

    /**
     * The id of the resource named like resId plus the theme's suffix, of the same type; resId when
     * the theme has no suffix, no such resource exists, or the lookup fails.
     */
    public static int getResourceId(Context context, ThemePlugin.THEME theme, int resId) {
        if (resId == 0 || theme == null || !theme.hasResSuffix()) {
            return resId;
        }
        try {
            String name = context.getResources().getResourceEntryName(resId);
            String type = context.getResources().getResourceTypeName(resId);
            String pkg = context.getResources().getResourcePackageName(resId);
            int id = context.getResources().getIdentifier(theme.formatResName(name), type, pkg);
            return id != 0 ? id : resId;
        } catch (Exception e) {
            return resId;
        }
    }

    public static int getColor(Context context, int colorResId) {
        return context.getResources().getColor(getThemedResId(context, colorResId));
    }

    /**
     * Tells each ThemeAware view in the tree that the theme changed.
     */
    public static void applyToViewTree(Context context, View view) {
        if (view == null || !isThemeActive(context)) {
            return;
        }
        if (view instanceof ThemeAware && ((ThemeAware) view).isThemeEnabled()) {
            ((ThemeAware) view).onThemeChanged();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToViewTree(context, group.getChildAt(i));
            }
        }
    }
}
