/*
 * Sets the contract for items in a line: layout reads getBounds to size and place an item, then
 * calls render with the canvas, visible area, highlight and selection state, and a delegate.
 * FUrlSpan's render has this same signature.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Canvas;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

/**
 * Anything placed in a line: it reports its box and draws itself at a baseline position.
 */
public interface IRenderable {
    /**
     * Reported apart from render, so callers can size an item before drawing it.
     */
    FRect getBounds();
    /**
     * x and y give the drawing origin; the StringBuilder, when not null, receives any selected
     * text.
     */
    void render(Canvas canvas, float x, float y, FRect visibleBounds,
                StringBuilder stringBuilder, HighlightAreas highlightAreas,
                UbbPosition ubbPositionOnStartRender,
                UbbSelectorPair ubbSelectorPair,
                boolean isCanSelected, FUbbParagraphView.RenderDelegate renderDelegate);
}
