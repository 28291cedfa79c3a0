/*
 * Displays one paragraph of a UBB document as an Android view. onMeasure breaks the paragraph's
 * elements into ParagraphLine objects that fit the offered width, onDraw renders those lines from
 * top to bottom using the paragraph's alignment, and onTouchEvent sends taps to the entries of
 * clickableRegions, which onDraw empties before each render. Layout is cached through
 * contentBounds and lastMeasuredSize, and it is redone only after a text size or spacing setter
 * has cleared contentBounds or when the width changes. The delegate supplies the paragraph state
 * and display mode and is told about line counts, finished draws and clicks; the helper gives the
 * renderers padding and the shared bitmap. The paragraph and the delegate must both be set before
 * the first measure pass, because onMeasure dereferences them without a null check.
 */
package com.zensazo.android.common.ubb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.ubb.adapter.UbbViewController;
import com.zensazo.android.common.ubb.data.RenderableParams;
import com.zensazo.android.common.ubb.data.UbbPosition;
import com.zensazo.android.common.ubb.renderer.ClickableRegion;
import com.zensazo.android.common.ubb.renderer.BlockElement;
import com.zensazo.android.common.ubb.renderer.BlockRenderer;
import com.zensazo.android.common.ubb.renderer.FFormat;
import com.zensazo.android.common.ubb.renderer.FParagraph;
import com.zensazo.android.common.ubb.renderer.FRect;
import com.zensazo.android.common.ubb.renderer.FractionElement;
import com.zensazo.android.common.ubb.renderer.FractionRenderer;
import com.zensazo.android.common.ubb.renderer.FormulaElement;
import com.zensazo.android.common.ubb.renderer.FormulaRenderer;
import com.zensazo.android.common.ubb.renderer.ImageMarker;
import com.zensazo.android.common.ubb.renderer.ImageRenderer;
import com.zensazo.android.common.ubb.renderer.LineBreak;
import com.zensazo.android.common.ubb.renderer.MathFormulaElement;
import com.zensazo.android.common.ubb.renderer.MathFormulaRenderer;
import com.zensazo.android.common.ubb.renderer.ParagraphLine;
import com.zensazo.android.common.ubb.renderer.RenderContext;
import com.zensazo.android.common.ubb.renderer.TableElement;
import com.zensazo.android.common.ubb.renderer.TableRenderer;
import com.zensazo.android.common.ubb.renderer.TextElement;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor sets no sizes or colors, so text size, spacing, color and typeface all start at
 * their Java defaults until the setters are called.
 */
public class FUbbParagraphView extends View {

    /**
     * The paragraph to display.
     */
    FParagraph paragraph;

    /**
     * The index of the paragraph in ubb doc.
     */
    public int index;

    /**
     * The formatting rule that has been applied to the paragraph.
     */
    private FFormat format;

    /**
     * Copied into the paint with Typeface.NORMAL style, and only when a relayout runs in
     * onMeasure.
     */
    private Typeface typeface;

    /**
     * Text size in pixels.
     */
    private float textSize;

    /**
     * The common text color in this paragraph.
     */
    private int textColor;

    /**
     * See {@link BaseUbbView}.
     */
    private float lineSpace;

    /**
     * See {@link BaseUbbView}.
     */
    private float paragraphSpaceBefore;

    /**
     * Delegate that receives notifications and provides shared resources like bitmaps.
     */
    UbbParagraphDelegate delegate;

    /**
     * Width that the cached layout was built for; any other non-zero measured width forces a new
     * layout.
     */
    private int lastMeasuredSize;

    /**
     * The area of painted elements.
     */
    FRect contentBounds;

    /**
     * Areas in this paragraph that the user can click.
     */
    List<ClickableRegion> clickableRegions = new ArrayList<>();

    /**
     * Passed to every renderer and to FParagraph.layoutText, and it supplies the left and right
     * padding that are subtracted from the width to get the content width.
     */
    private ParagraphHelper helper = new DefaultParagraphHelper(this);

    /**
     * Click listener.
     */
    public RenderableClickListener clickListener = new ParagraphClickListener(this);

    /**
     * Text paint.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set to true once the paragraph has been drawn.
     */
    boolean drawn = false;

    /**
     * Set together with drawn at the end of onDraw, but unlike drawn it can be reset from outside
     * through setBeenDraw.
     */
    boolean beenDraw = false;

    /**
     * The canvas that was last passed to {@link #onDraw(Canvas)}.
     */
    public Canvas canvas;

    public FUbbParagraphView(Context context) {
        super(context);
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

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Clearing contentBounds makes the next onMeasure rebuild the lines; setting the same value
     * again keeps the cached layout.
     */
    public void setTextSize(float textSize) {
        if (this.textSize != textSize) {
            contentBounds = null;
        }
        this.textSize = textSize;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    /**
     * The value also becomes paragraph.paragraphSpacing on relayout, which is the gap onDraw adds
     * after each line.
     */
    public void setLineSpace(float lineSpace) {
        if (this.lineSpace != lineSpace) {
            contentBounds = null;
        }
        this.lineSpace = lineSpace;
    }

    /**
     * Becomes paragraph.topPadding on relayout, which is the y coordinate where onDraw places the
     * first line.
     */
    public void setParagraphSpaceBefore(float paragraphSpaceBefore) {
        if (this.paragraphSpaceBefore != paragraphSpaceBefore) {
            contentBounds = null;
        }
        this.paragraphSpaceBefore = paragraphSpaceBefore;
    }

    public float getParagraphSpaceBefore() {
        return paragraphSpaceBefore;
    }

    public int getTextColor() {
        return textColor;
    }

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

    public void setBeenDraw(boolean beenDraw) {
        this.beenDraw = beenDraw;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int expectWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width gives nothing to wrap against, so the default View measurement is used and
        // no layout is attempted.
        if (expectWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // State 0 hides the view completely; any other state is passed to newLine during layout.
        int paragraphState = delegate.getParagraphState(getIndex());
        if (paragraphState == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setVisibility(View.GONE);
            return;
        }

        // The lines are rebuilt only when a setter has invalidated them or the width has changed,
        // so repeated measure passes at the same width reuse the earlier layout.
        if (contentBounds == null || expectWidth != lastMeasuredSize) {
            paint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
            paint.setTextSize(textSize);
            paint.setColor(textColor);

            paragraph.paragraphSpacing = lineSpace;
            paragraph.topPadding = paragraphSpaceBefore;
            paragraph.width = expectWidth;
            paragraph.context = getContext();

            layoutParagraph(paragraphState);

            contentBounds = paragraph.getBounds();
            lastMeasuredSize = expectWidth;

            // The delegate hears about the line count only after a relayout, not after every
            // measure pass.
            delegate.onLinesChanged(getIndex(), paragraph.lines.size());
        }

        // In thumbnail mode the height is reduced by one line space; for example, a content height
        // of 120 and a lineSpace of 8 give an exact height of 112 pixels, while other modes give
        // 120. The sum is truncated by the int cast.
        float lineSpace =
                delegate.getDisplayMode() == BaseUbbView.DisplayMode.THUMBNAIL ? -this.lineSpace : 0.0F;

        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(expectWidth, widthMode);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (lineSpace + contentBounds.height), MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * Breaks the paragraph's elements into lines that fit the paragraph width.
     */
    private void layoutParagraph(int paragraphState) {
        // With no elements the method returns before the existing lines are cleared.
        if (CollectionUtils.isEmpty(paragraph.elements)) {
            return;
        }
        paragraph.leftPadding = helper.getLeftPadding();
        paragraph.rightPadding = helper.getRightPadding();
        paragraph.lines.clear();

        // The table path runs only when the first element is a table; elements that are not tables
        // are then logged and skipped, and tables with empty contents are dropped.
        if (paragraph.elements.get(0) instanceof TableElement) {
            List<RenderContext> elements = paragraph.elements;
            List<TableRenderer> tables = new ArrayList<>();
            for (int i = 0; i < elements.size(); i++) {
                if (!(elements.get(i) instanceof TableElement)) {
                    Logger.e(paragraph, "there should be all FTable elements");
                } else {
                    TableElement table = (TableElement) elements.get(i);
                    if (!CollectionUtils.isEmpty(table.contents)) {
                        tables.add(new TableRenderer(table, paint, paragraph.context, helper));
                    }
                }
            }
            // For example, a width of 720 with 24 pixels of padding on each side gives a content
            // width of 672.
            float contentWidth = paragraph.width - helper.getLeftPadding() - helper.getRightPadding();
            while (tables.size() > 0) {
                ParagraphLine line = paragraph.newLine(paint, paragraphState, format);
                if (line == null) {
                    // Fall back to the generic layout below.
                    break;
                }
                // With three or more tables remaining, a row takes min(4, remaining) of them, and
                // every one is stretched to a quarter width. With a content width of 800 and five
                // tables, four tables of width 200 go on one row if each needs no more than 200,
                // and the fifth is placed in the next round.
                if (tables.size() > 2) {
                    // Put up to four tables side by side when each fits in a quarter of the width.
                    float quarterWidth = contentWidth / 4.0F;
                    int count = tables.size() >= 4 ? 4 : tables.size();
                    boolean allFit = true;
                    for (int i = 0; i < count; i++) {
                        // The flag is true for every table in the row except the last one.
                        if (tables.get(i).getRequiredWidth(i != count - 1) > quarterWidth) {
                            allFit = false;
                            break;
                        }
                    }
                    if (allFit) {
                        for (int i = 0; i < count; i++) {
                            tables.get(0).getBounds().width = quarterWidth;
                            line.add(tables.remove(0));
                        }
                        paragraph.lines.add(line);
                        continue;
                    }
                }
                // Next try half width: the first table is measured with the flag set to true, and
                // a second table with the flag set to false may share the line.
                float halfWidth = contentWidth / 2.0F;
                if (tables.get(0).getRequiredWidth(true) <= halfWidth) {
                    tables.get(0).getBounds().width = halfWidth;
                    line.add(tables.remove(0));
                    if (tables.size() == 0) {
                        paragraph.lines.add(line);
                        return;
                    }
                    if (tables.get(0).getRequiredWidth(false) <= halfWidth) {
                        tables.get(0).getBounds().width = halfWidth;
                        line.add(tables.remove(0));
                        paragraph.lines.add(line);
                        continue;
                    }
                    // Only one table fit at half width, so that line is committed and the next
                    // table falls through to the full-width check on a new line.
                    paragraph.lines.add(line);
                    line = paragraph.newLine(paint, paragraphState, format);
                    if (line == null) {
                        break;
                    }
                }
                // A table that fits the content width gets a line to itself and keeps its own
                // bounds width.
                if (tables.get(0).getRequiredWidth(false) <= contentWidth) {
                    line.add(tables.remove(0));
                    paragraph.lines.add(line);
                    continue;
                }
                // A table too wide for the content width is not drawn as a table; its text
                // contents flow as ordinary text, and a null line from layoutText ends the whole
                // layout.
                for (TextElement text : tables.remove(0).table.contents) {
                    line = paragraph.layoutText(line, text, paint, paragraphState, format, helper);
                    if (line == null) {
                        return;
                    }
                }
                paragraph.lines.add(line);
            }
            // An empty queue means every table was placed; reaching the generic layout with tables
            // left happens only when newLine returned null.
            if (tables.size() == 0) {
                return;
            }
        }

        // Generic layout: elements are added to the current line in order, and a new line starts
        // when the next element does not fit in the width that remains.
        ParagraphLine line = paragraph.newLine(paint, paragraphState, format);
        if (line == null) {
            return;
        }
        float contentWidth = paragraph.width - helper.getLeftPadding() - helper.getRightPadding();
        Iterator<RenderContext> iterator = paragraph.elements.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                if (line.items.size() > 0) {
                    paragraph.lines.add(line);
                }
                break;
            }
            RenderContext element = iterator.next();
            if (element instanceof TextElement) {
                // layoutText may fill and commit lines itself, and it returns the line that later
                // elements should continue on.
                line = paragraph.layoutText(line, (TextElement) element, paint, paragraphState, format, helper);
                if (line == null) {
                    break;
                }
            } else {
                if (element instanceof BlockElement) {
                    BlockRenderer blockRenderer = new BlockRenderer((BlockElement) element, contentWidth, helper, paint,
                            paragraph.context);
                    // The wrap check is skipped on an empty line, so an element wider than the
                    // paragraph still gets its own line instead of looping. Fractions, math
                    // formulas and images below follow the same rule.
                    if (line.items.size() > 0
                            && FParagraph.remainingWidth(paragraph.width, line) < blockRenderer.getBounds().width) {
                        paragraph.lines.add(line);
                        line = paragraph.newLine(paint, paragraphState, format);
                        if (line == null) {
                            break;
                        }
                    }
                    line.add(blockRenderer);
                    continue;
                }
                if (element instanceof FractionElement) {
                    FractionRenderer fractionRenderer = new FractionRenderer((FractionElement) element, contentWidth, helper,
                            paint);
                    if (line.items.size() > 0
                            && FParagraph.remainingWidth(paragraph.width, line) < fractionRenderer.getBounds().width) {
                        paragraph.lines.add(line);
                        line = paragraph.newLine(paint, paragraphState, format);
                        if (line == null) {
                            break;
                        }
                    }
                    line.add(fractionRenderer);
                    continue;
                }
                if (element instanceof FormulaElement) {
                    FormulaElement formula = (FormulaElement) element;
                    if (formula instanceof MathFormulaElement) {
                        FormulaRenderer formulaRenderer = new MathFormulaRenderer((MathFormulaElement) formula,
                                contentWidth, helper, paint);
                        if (line.items.size() > 0
                                && FParagraph.remainingWidth(paragraph.width, line) < formulaRenderer.getBounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.newLine(paint, paragraphState, format);
                            if (line == null) {
                                break;
                            }
                        }
                        line.add(formulaRenderer);
                        continue;
                    }
                    // Any formula that is not a MathFormulaElement commits the current line and
                    // ends layout, so elements after it are not placed.
                    if (line.items.size() > 0) {
                        paragraph.lines.add(line);
                    }
                    break;
                }
                if (element instanceof ImageMarker) {
                    // The renderer is built from the helper's shared bitmap and the paint, and
                    // nothing from the marker itself is passed to it.
                    ImageRenderer imageRenderer = new ImageRenderer(helper.getBitmap(), paint);
                    if (line.items.size() > 0
                            && FParagraph.remainingWidth(paragraph.width, line) < imageRenderer.getBounds().width) {
                        paragraph.lines.add(line);
                        line = paragraph.newLine(paint, paragraphState, format);
                        if (line == null) {
                            break;
                        }
                    }
                    line.add(imageRenderer);
                    continue;
                }
                // A line break commits the current line even when it is empty, which leaves a
                // blank line. Element types that match no branch are skipped.
                if (element instanceof LineBreak) {
                    paragraph.lines.add(line);
                    line = paragraph.newLine(paint, paragraphState, format);
                    if (line != null) {
                        continue;
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;

        // Regions from the previous frame are discarded so that touches only match what this
        // render produces.
        clickableRegions.clear();

        // One position object is shared by all lines, and only its lineIndex changes from line to
        // line.
        UbbPosition ubbPosition = new UbbPosition();
        ubbPosition.paragraphIndex = index;

        RenderableParams params = RenderableParams.newInstance()
                .setCanvas(this.canvas)
                .setUbbPosition(ubbPosition)
                .setScreenPortrait(DisplayUtils.isPortrait(getContext()))
                .setDelegate(clickListener);

        // For example, with a topPadding of 10, line heights of 30 and 40, and a spacing of 8, the
        // lines are drawn at y = 10 and y = 48.
        float y = paragraph.topPadding;
        // The counters are reset and then summed again from the lines on every draw, so they
        // reflect the latest render.
        paragraph.charCount = 0;
        paragraph.itemCount = 0;
        int lineIndex = 0;
        for (ParagraphLine line : paragraph.lines) {
            FRect rect = line.getBounds();
            // Horizontal offset according to the paragraph alignment: 1 centers, 2 aligns right.
            float x = 0.0F;
            if (paragraph.alignment == 1) {
                // With a width of 600 and a line width of 400, centering gives x = 100 and right
                // alignment gives x = 200; any other alignment value leaves x at 0.
                x = (paragraph.width - rect.width) / 2.0F;
            } else if (paragraph.alignment == 2) {
                x = paragraph.width - rect.width;
            }
            params.getUbbPosition().lineIndex = lineIndex;
            params.setX(x).setY(y).setfRect(new FRect());
            // offsetX keeps the alignment shift on the line after drawing.
            line.offsetX = x;
            line.render(params);
            y += rect.height + paragraph.paragraphSpacing;
            lineIndex++;
            paragraph.charCount += line.charCount;
            paragraph.itemCount += line.itemCount;
        }

        // The delegate is null-checked here, unlike in onMeasure and onTouchEvent.
        if (delegate != null) {
            delegate.onParagraphDrawn(getIndex());
        }

        drawn = true;
        beenDraw = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dispatch the event to the first clickable region that contains it.
        boolean handled;
        final float x = event.getX();
        final float y = event.getY();
        // The first region that contains the point takes the event for every action type, so the
        // default View handling runs only for points outside all regions.
        for (ClickableRegion clickableRegion : clickableRegions) {
            if (!clickableRegion.bounds.contains(x, y)) {
                continue;
            }
            boolean selected = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clickableRegion.pressed = true;
                    break;

                // A click is reported only when an UP event lands on a region that earlier saw a
                // DOWN event.
                case MotionEvent.ACTION_UP:
                    if (clickableRegion.pressed) {
                        selected = true;
                    }
                    break;
            }
            if (selected) {
                delegate.onElementClicked(index, clickableRegion.element);
            }
            handled = true;
            return handled;
        }

        handled = super.onTouchEvent(event);
        return handled;
    }

    public Canvas getCanvas() {
        return canvas;
    }


    /**
     * Helper passed to the paragraph while laying it out.
     */
    public interface ParagraphHelper {
        /**
         * Read during layout both to set the paragraph's padding and to compute the content width
         * used for tables and for the renderers.
         */
        float getLeftPadding();

        float getRightPadding();

        /**
         * Indicates whether the paragraph editable.
         */
        boolean isEditable();

        /**
         * Map text.
         */
        String mapText(String originalText, int position);

        /**
         * Map formula text.
         */
        String mapFormula(String originalFormula, int position);

        /**
         * Get a bitmap instance from shared cached in view.
         */
        Bitmap getBitmap();

        /**
         * Get the controller.
         */
        UbbViewController getViewController();

        /**
         * Get the view's width.
         */
        int getViewWidth();

        /**
         * Set whether or not the paragraph been marked as highlighted.
         */
        void setHighlighted(boolean highlighted);

        /**
         * Get the view's height.
         */
        int getViewHeight();

        boolean isSelected();
    }

    public interface UbbParagraphDelegate {
        /**
         * Paragraph is presenting on the screen.
         */
        boolean isVisibleOnScreen();

        /**
         * The paragraph has been painted.
         */
        void onParagraphDrawn(int index);

        /**
         * An element in this paragraph has been clicked.
         */
        void onElementClicked(int index, RenderContext element);

        /**
         * Lines in paragraph have changed.
         */
        void onLinesChanged(int index, int lines);

        /**
         * Request redraw of the view.
         */
        void onInvalidate();

        /**
         * Horizontal padding of current view.
         */
        float getHorizontalPadding();

        /**
         * Vertical padding of current view.
         */
        float getVerticalPadding();

        /**
         * Paragraph indent level.
         */
        int getParagraphIndent(int index);

        /**
         * See {@link UbbViewController}.
         */
        int getParagraphState(int index);

        String mapText(String originalText, int position);

        /**
         * Map formula text.
         */
        String mapFormula(String originalFormula, int position);

        /**
         * See {@link com.zensazo.android.common.ubb.view.BaseUbbView.DisplayMode}.
         */
        BaseUbbView.DisplayMode getDisplayMode();

        boolean isEditable();

        /**
         * Get a bitmap instance from shared cached in view.
         */
        Bitmap getBitmap();

        /**
         * Get the controller.
         */
        UbbViewController getViewController();

        /**
         * If night mode is enabled.
         */
        boolean isNightMode();
    }

    /**
     * Receive the information of clicked renderable.
     */
    public interface RenderableClickListener {
        /**
         * A renderable has been clicked.
         */
        void onRenderableClicked(ClickableRegion clickableRegion);
    }
}
