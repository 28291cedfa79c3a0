/*
 * Lets ThemeUtil.applyThemeRecursively reach views that restyle themselves.
 */
package com.vallenix.tutor.legacy.common.theme;

/**
 * A view that re-reads its colours and drawables from ThemePlugin's current theme.
 */
public interface ThemeAware {
    void applyTheme();

    boolean isNightTheme();
}
