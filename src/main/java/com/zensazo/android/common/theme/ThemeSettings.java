package com.zensazo.android.common.theme;

/**
 * Where the theme plugin reads the starting theme from. The app sets a provider at start-up;
 * without one the day theme is used.
 */
public class ThemeSettings {

    public interface ThemeProvider {
        ThemePlugin.THEME getTheme();
    }

    private static final ThemeSettings instance = new ThemeSettings();

    public ThemeProvider provider;

    public static ThemeSettings getInstance() {
        return instance;
    }

    public void setProvider(ThemeProvider provider) {
        this.provider = provider;
    }
}
