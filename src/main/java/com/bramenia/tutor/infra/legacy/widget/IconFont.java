package com.bramenia.tutor.infra.legacy.widget;

import android.graphics.Typeface;

import com.bramenia.android.common.util.ApplicationHelper;

/**
 * The app's icon font: its glyphs are the icons that the tutor_icon_* strings name. Loaded once
 * from the assets; where the font file is not packaged, the default typeface stands in, so the
 * icon text still shows.
 */
@Deprecated
public final class IconFont {
    private static final String FONT_ASSET = "fonts/iconfont.ttf";

    private static Typeface typeface;

    private IconFont() {
    }

    public static synchronized Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ApplicationHelper.getInstance().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
