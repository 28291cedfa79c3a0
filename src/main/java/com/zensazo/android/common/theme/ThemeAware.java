package com.zensazo.android.common.theme;

/**
 * A view or screen that follows the day/night theme. ThemeUtils.applyToViewTree calls
 * onThemeChanged on each one it finds that has theming enabled.
 */
public interface ThemeAware {

    default ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    default boolean isThemeEnabled() {
        return true;
    }

    default void applyTheme() {
    }

    default void updateTheme() {
        applyTheme();
    }

    default void onThemeChanged() {
        updateTheme();
    }
}
