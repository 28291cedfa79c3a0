/*
 * Creates the icon typeface from the app's assets on first request and keeps it in a static field.
 * The method is synchronized, so concurrent first calls create it only once.
 */
package com.bramenia.tutor.infra.legacy.widget;

import android.graphics.Typeface;

import com.bramenia.android.common.util.ApplicationHelper;

/**
 * The app's icon font: its glyphs are the icons that the tutor_icon_* strings name. Loaded once
 * from the assets (src/main/assets/fonts/iconfont.ttf, a copy of a plain font in this build).
 */
@Deprecated
public final class IconFont {
    private static final String FONT_ASSET = "fonts/iconfont.ttf";

    private static Typeface typeface;

    private IconFont() {
    }

    public static synchronized Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(ApplicationHelper.getInstance().getAssets(), FONT_ASSET);
        }
        return typeface;
    }
}
