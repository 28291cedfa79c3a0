package com.vallenix.android.common.ubb;

import com.vallenix.android.common.theme.ThemePlugin;

public enum UbbSelectorPair$HighlightColor
{
    BLUE(0), GREEN(1), PINK(2);

    private int value = 0;

    UbbSelectorPair$HighlightColor(int value)
    {
        this.value = value;
    }

    public final int value()
    {
        return this.value;
    }

    /**
     * Maps a stored color value to an ARGB color for the current theme; unknown values fall back
     * to blue.
     */
    public static int getRealColor(int value)
    {
        boolean isDayTheme = ThemePlugin.getInstance().getCurrentTheme() == ThemePlugin.THEME.DAY;
        switch (value)
        {
        case 0:
            // The alpha byte is 0x66 in the day theme and 0x33 otherwise, so highlights are more
            // transparent in other themes.
            return isDayTheme ? 0x6644D8FD : 0x3320A6EA;
        case 1:
            return isDayTheme ? 0x6658FDAA : 0x333DD36A;
        case 2:
            return isDayTheme ? 0x66FE9BD5 : 0x33EF35AF;
        default:
            return isDayTheme ? 0x6644D8FD : 0x3320A6EA;
        }
    }
}
