/*
 * Typesets and draws one paragraph of a parsed UBB document and turns taps on its clickable
 * elements into clicks. onMeasure asks the shared paragraph delegate how many lines are left for
 * this paragraph's index, typesets at the given width, caches the resulting bounds and reports its
 * line count back. onDraw then renders the paragraph; during rendering, clickable elements
 * register through the render delegate, and onTouchEvent later hit-tests them. The cached bounds
 * decide when typesetting must run again: changing the text size, the line space or the width all
 * force it on the next measure.
 */
package com.vallenix.android.common.ubb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.renderer.FBlankText;
import com.vallenix.android.common.ubb.renderer.FElement;
import com.vallenix.android.common.ubb.renderer.FFormat;
import com.vallenix.android.common.ubb.renderer.FLabel;
import com.vallenix.android.common.ubb.renderer.FParagraph;
import com.vallenix.android.common.ubb.renderer.FRect;

import java.util.ArrayList;
import java.util.List;

public class FUbbParagraphView extends View {

    UbbParagraphDelegate delegate;
    /**
     * Rebuilt on every draw: onDraw empties the list and the render delegate refills it, so hit
     * tests always use the elements of the latest draw.
     */
    List<ClickableElement> clickableElements = new ArrayList<ClickableElement>();

    private FParagraph paragraph;
    private int lastWidth;
    private boolean drawn;
    private boolean beenDraw;
    int index;
    private float textSize;
    private float lineSpace;
    private int textColor;
    /**
     * Cached typeset size; null means the next onMeasure must typeset again. It is package-visible
     * so that ViewTypesetDelegate can drop it.
     */
    FRect bounds;
    private FFormat format;

    /**
     * Both helpers hold a reference back to this view, so typeset callbacks and clickable
     * registrations land on this instance.
     */
    private TypesetDelegate typesetDelegate = new ViewTypesetDelegate(this);
    private RenderDelegate renderDelegate = new ViewRenderDelegate(this);
    private HighlightAreas highLightAreas;
    private UbbSelectorPair ubbSelectorPair;
    private boolean showSelect;
    private StringBuilder selectedStringBuilder;

    private Paint defaultPaint;

    public FUbbParagraphView(Context context, HighlightAreas highLightAreas) {
        super(context);
        this.highLightAreas = highLightAreas;
        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawn = false;
        beenDraw = false;
    }

    public FParagraph getParagraph() {
        return paragraph;
    }

    public void setParagraph(FParagraph paragraph) {
        this.paragraph = paragraph;
    }

    public UbbParagraphDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(UbbParagraphDelegate delegate) {
        this.delegate = delegate;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // A new value drops the cached bounds so the next onMeasure typesets again; setting the
        // same value keeps the current layout.
        if(this.textSize != textSize) {
            bounds = null;
        }
        this.textSize = textSize;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        if(this.lineSpace != lineSpace) {
            bounds = null;
        }
        this.lineSpace = lineSpace;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Unlike text size, a colour change does not clear the bounds, and the paint receives the
     * colour only when onMeasure next typesets.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FFormat getFormat() {
        return format;
    }

    public void setFormat(FFormat format) {
        this.format = format;
    }

    public UbbSelectorPair getUbbSelectorPair() {
        return ubbSelectorPair;
    }

    public void setUbbSelectorPair(UbbSelectorPair ubbSelectorPair) {
        this.ubbSelectorPair = ubbSelectorPair;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setSelectedStringBuilder(StringBuilder selectedStringBuilder) {
        this.selectedStringBuilder = selectedStringBuilder;
    }

    public void setHighlightAreas(HighlightAreas highLightAreas) {
        this.highLightAreas = highLightAreas;
    }

    /**
     * Both flags become true on the first onDraw; only beenDraw can be set back through its
     * setter.
     */
    public boolean isDrawn() {
        return drawn;
    }

    public boolean isBeenDraw() {
        return beenDraw;
    }

    public void setBeenDraw(boolean beenDraw) {
        this.beenDraw = beenDraw;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // With zero width there is nothing to wrap against, so the default measurement is used and
        // the delegate and paragraph are not touched.
        if(width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The delegate must be set before any measure with a non-zero width. A result of 0 means
        // earlier paragraphs used up the maxLines budget, so this paragraph is not typeset.
        int remainingLineCount = delegate.getRemainingLineCount(
                getIndex());
        if (remainingLineCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Typesets again when nothing is cached or the width changed, for example after a move
        // from 1080 to 720 pixels wide.
        if (bounds == null || width != lastWidth) {
            defaultPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            defaultPaint.setTextSize(textSize);
            defaultPaint.setColor(textColor);
            paragraph.setLineSpace(lineSpace);
            paragraph.setWrappingWidth(width);
            paragraph.setContext(getContext());
            // Typesetting stops at remainingLineCount lines and uses the shared FFormat for
            // ellipsis and indents.
            paragraph.typeset(defaultPaint, typesetDelegate, remainingLineCount, format);
            bounds = paragraph.getBounds();
            lastWidth = width;
            // Recording this paragraph's line count lowers the remaining count that later
            // paragraphs receive.
            delegate.registerLineCount(getIndex(), paragraph.getLines().size());
        }
        // Height is the typeset height plus one line space, truncated to an int and forced
        // EXACTLY; for example, 95.6 plus 8 gives 103.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, widthMode),
            MeasureSpec.makeMeasureSpec((int) (bounds.getHeight() + lineSpace), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared before rendering because rendering registers every clickable element again, and
        // stale rectangles would otherwise catch taps.
        clickableElements.clear();
        UbbPosition ubbPosition = new UbbPosition();
        ubbPosition.setfParagraphIndex(index);
        // The builder is emptied so that rendering starts from an empty buffer each frame.
        if(selectedStringBuilder != null){
            selectedStringBuilder.delete(0,selectedStringBuilder.length());
        }
        paragraph.render(canvas,selectedStringBuilder,highLightAreas,ubbPosition,ubbSelectorPair,showSelect, renderDelegate);
        // Selection handles are drawn over the paragraph, and only while the selector is not in
        // the HIDE state.
        if (ubbSelectorPair != null && ubbSelectorPair.getSelectState() != com.vallenix.android.common.ubb.UbbSelectorPair.SelectState.HIDE) {
            ubbSelectorPair.render(canvas, getIndex(), showSelect);
        }
        drawn = true;
        beenDraw = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The first element whose rectangle holds the touch point consumes the event even when it
        // reports no click. Touches outside every rectangle go to the default View handling.
        for (ClickableElement element : clickableElements) {
            if (element.getBounds().contains(x, y)) {
                if (element.onTouchEvent(event)) {
                    delegate.onClick(element.getElement());
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void resetFontColorIfNeed(){
        paragraph.resetFontColorIfNeed();
    }

    /**
     * Callback that paragraph rendering uses to report each clickable element it draws.
     */
    public interface RenderDelegate {

        void registerClickableElement(ClickableElement clickableElement);

    }

    /**
     * Services that paragraph typesetting calls for images, formulas, labels, blanks, its vertical
     * offset, and relayout or redraw requests.
     */
    public interface TypesetDelegate {

        public void refresh(boolean relayout);

        public String getImageUrl(String src, int width, int height);

        public String getFormulaUrl(String latex, int textSize);

        public Bitmap drawLabel(FLabel label);

        public FBlankText getBlank(int index);

        public int getTopOffset();

        public int getLineSpace();

    }

    /**
     * Shared by sibling paragraph views; it keeps the line budget across them and supplies their
     * offsets, resources and click handling.
     */
    public interface UbbParagraphDelegate {

        public void registerLineCount(int paragraphIndex, int lineCount);

        public int getRemainingLineCount(int paragraphIndex);

        public int getTopOffset(int paragraphIndex);

        public String getImageUrl(String src, int width, int height);

        public String getFormulaUrl(String latex, int textSize);

        public Bitmap drawLabel(FLabel label);

        public FBlankText getBlank(int index);

        public void onClick(FElement element);

    }
}
