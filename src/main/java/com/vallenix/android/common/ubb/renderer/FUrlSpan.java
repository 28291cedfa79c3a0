/*
 * Draws a link inside UBB text. render switches the given paint to a fixed blue, lets FTextSpan
 * draw the text, then registers the drawn area as clickable through the render delegate. The url
 * sits here with plain accessors. The same paint is handed to the superclass, and its color is
 * restored after every render.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

/**
 * Text drawn in link color that registers its area for taps.
 */
public class FUrlSpan extends FTextSpan {
    /**
     * Parsed once when the class loads, so every link span draws in this same color.
     */
    private static final int URL_COLOR = Color.parseColor("#3399ff");
    private String url;
    private Paint paint;

    public FUrlSpan(String url, CharArray text, Paint paint) {
        super(text, paint);
        this.url = url;
        // Kept as a field so render can change and then restore the very Paint object that the
        // superclass draws with.
        this.paint = paint;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void render(Canvas canvas, float x, float y, FRect visibleBounds,
                       StringBuilder stringBuilder, HighlightAreas highlightAreas,
                       UbbPosition ubbPositionOnStartRender,
                       UbbSelectorPair ubbSelectorPair,
                       boolean isCanSelected, FUbbParagraphView.RenderDelegate renderDelegate) {
        // The paint may be shared, so its color is put back in finally even when drawing throws.
        int color = paint.getColor();
        paint.setColor(URL_COLOR);
        try {
            // The click area is registered only after drawing returns normally; if super.render
            // throws, no area is added.
            super.render(canvas, x, y, visibleBounds, stringBuilder, highlightAreas,
                    ubbPositionOnStartRender, ubbSelectorPair, isCanSelected, renderDelegate);
            //url添加点击事件
            registerClickableArea(x, y, renderDelegate);
        } finally {
            paint.setColor(color);
        }
    }

}
