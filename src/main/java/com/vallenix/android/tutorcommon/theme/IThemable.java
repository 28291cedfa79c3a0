/*
 * Contract for components that supply a ThemePlugin, apply their theme and report whether theming
 * is enabled.
 */
package com.vallenix.android.tutorcommon.theme;

public interface IThemable {

    ThemePlugin getThemePlugin();

    void applyTheme();

    boolean isThemeEnable();

}
