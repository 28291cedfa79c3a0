/*
 * Every lookup goes through getThemedResId, which takes the theme either as an argument or from
 * ThemePlugin's singleton. The colour, drawable and generic getters are aliases for it, and
 * getColor turns the themed id into a colour value. applyThemeRecursively walks a view tree depth
 * first, so each ThemeAware view can read these ids again.
 */
package com.vallenix.tutor.legacy.common.theme;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Maps resource ids to their variant for a theme: the night theme uses the resource of the same
 * type named with the "_night" suffix (ThemePlugin.THEME.formatResName) when one exists, else the
 * resource itself.
 */
public class ThemeUtil {

    private static ThemePlugin.THEME currentTheme() {
        return ThemePlugin.getInstance().theme;
    }

    /**
     * The context is not read; the result comes only from the plugin's current theme.
     */
    public static boolean isNightTheme(Context context) {
        return currentTheme() == ThemePlugin.THEME.NIGHT;
    }

    public static boolean isNightMode(Context context) {
        return isNightTheme(context);
    }

    public static int getThemedResId(Context context, ThemePlugin.THEME theme, int resId) {
        // A zero id, a null theme or a theme without a resource prefix returns the id unchanged,
        // with no resource lookup at all.
        if (resId == 0 || theme == null || !theme.hasResPrefix()) {
            return resId;
        }
        Resources resources = context.getResources();
        try {
            String name = theme.formatResName(resources.getResourceEntryName(resId));
            int themedId = resources.getIdentifier(name, resources.getResourceTypeName(resId),
                    resources.getResourcePackageName(resId));
            // getIdentifier returns 0 when no resource has the formatted name, and in that case
            // the original id is kept.
            return themedId != 0 ? themedId : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static int getThemedResId(Context context, int resId) {
        return getThemedResId(context, currentTheme(), resId);
    }

    public static int getColorId(Context context, ThemePlugin.THEME theme, int colorResId) {
        return getThemedResId(context, theme, colorResId);
    }

    public static int getDrawableId(Context context, ThemePlugin.THEME theme, int drawableResId) {
        return getThemedResId(context, theme, drawableResId);
    }

    public static int getResId(Context context, int resId) {
        return getThemedResId(context, resId);
    }

    public static int getColorResId(Context context, int colorResId) {
        return getThemedResId(context, colorResId);
    }

    public static int getCurrentDrawableId(Context context, int drawableResId) {
        return getThemedResId(context, drawableResId);
    }

    public static int getColor(Context context, int colorResId) {
        // The id is switched to its theme variant before the colour is read, so the variant's
        // colour is returned when that resource exists.
        return context.getResources().getColor(getThemedResId(context, colorResId));
    }

    public static int getThemedColor(Context context, int colorResId) {
        return getColor(context, colorResId);
    }

    /**
     * Calls applyTheme on the view and on every ThemeAware view below it.
     */
    public static void applyThemeRecursively(View view) {
        // A ThemeAware group applies its own theme before its children's.
        if (view instanceof ThemeAware) {
            ((ThemeAware) view).applyTheme();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyThemeRecursively(group.getChildAt(i));
            }
        }
    }
}
