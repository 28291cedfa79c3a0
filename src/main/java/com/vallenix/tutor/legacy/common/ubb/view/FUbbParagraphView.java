/*
 * Lays out and draws one parsed paragraph as a custom view, and turns taps on drawn items into
 * delegate callbacks. onMeasure walks the paragraph's elements in order, placing text pieces and
 * widget, LaTeX, frame and image spans into lines made by the paragraph, and honouring line
 * breaks. It stores the measured bounds in layoutCache and reports the line count to the delegate.
 * onDraw paints those lines top to bottom and, through the item collector, refills the clickable
 * list that onTouchEvent hit-tests. The delegate, paragraph and format must be set before
 * measuring, since onMeasure reads all three.
 */
package com.vallenix.tutor.legacy.common.ubb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.vallenix.tutor.legacy.common.ubb.renderer.FBlankText;
import com.vallenix.tutor.legacy.common.ubb.renderer.FBoxElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FBoxSpan;
import com.vallenix.tutor.legacy.common.ubb.renderer.FCharArray;
import com.vallenix.tutor.legacy.common.ubb.renderer.FElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FFormat;
import com.vallenix.tutor.legacy.common.ubb.renderer.FFrameElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FFrameSpan;
import com.vallenix.tutor.legacy.common.ubb.renderer.FImageElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FImageSpan;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLatexElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLatexSpan;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLine;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLineBreakElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FParagraph;
import com.vallenix.tutor.legacy.common.ubb.renderer.FRect;
import com.vallenix.tutor.legacy.common.ubb.renderer.FTextBreaker;
import com.vallenix.tutor.legacy.common.ubb.renderer.FTextElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FTextSpan;
import com.vallenix.tutor.legacy.common.ubb.renderer.FWidgetElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FWidgetSpan;

import java.util.ArrayList;
import java.util.List;

public class FUbbParagraphView extends View {
    /**
     * Becomes true after onDraw runs and is not reset anywhere in this class.
     */
    public boolean drawn = false;
    public FParagraph paragraph;
    private float textSize;
    private int textColor;
    private int index;
    private FFormat format;
    private float lineSpace;
    /**
     * Width the cached layout was built for; a different incoming width forces a rebuild even when
     * layoutCache is set.
     */
    private int lastMeasuredWidth;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UbbParagraphDelegate delegate;

    /**
     * Bounds from paragraph.measure() for the last layout; null means onMeasure must rebuild the
     * lines. It is cleared when text size or line space actually changes, or when a span reports a
     * layout change.
     */
    private FRect layoutCache;

    public FUbbParagraphView(Context context) {
        super(context);
    }

    public FParagraph getParagraph() {
        return paragraph;
    }

    public void setParagraph(FParagraph paragraph) {
        this.paragraph = paragraph;
    }

    public void setDelegate(UbbParagraphDelegate delegate) {
        this.delegate = delegate;
    }

    public void setTextSize(float textSize) {
        // Only a changed value drops the cache, so setting the same size again keeps the existing
        // lines.
        if (this.textSize != textSize) {
            layoutCache = null;
        }

        this.textSize = textSize;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        if (this.lineSpace != lineSpace) {
            layoutCache = null;
        }

        this.lineSpace = lineSpace;
    }

    public void setTextColor(int color) {
        // Unlike size and line space, color and format changes do not clear layoutCache, so they
        // reach the lines only when something else forces a rebuild.
        this.textColor = color;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFormat(FFormat format) {
        this.format = format;
    }

    /**
     * Passed to each widget, LaTeX and frame span so it can ask for relayout or redraw and reach
     * the delegate. getLineOffset answers with this view's own index.
     */
    private ParagraphCallback callback = new ParagraphCallback() {
        @Override
        public void onLayoutChanged(boolean requestLayout) {
            // true drops the cache and requests layout so onMeasure rebuilds the lines; false only
            // redraws the existing layout.
            if (requestLayout) {
                layoutCache = null;
                FUbbParagraphView.this.requestLayout();
            } else {
                FUbbParagraphView.this.invalidate();
            }
        }

        @Override
        public String formatLatex(String latex, int maxWidth) {
            return delegate.formatLatex(latex, maxWidth);
        }

        @Override
        public String formatMath(String latex, int maxWidth) {
            return delegate.formatMath(latex, maxWidth);
        }

        @Override
        public Bitmap loadBitmap(FImageElement img) {
            return delegate.loadBitmap(img);
        }

        @Override
        public FBlankText getBlankText(int index) {
            return delegate.getBlankText(index);
        }

        @Override
        public int getLineOffset() {
            return delegate.getLineOffset(index);
        }

        @Override
        public int getLineSpacing() {
            // The float line space is truncated, e.g. 6.8 becomes 6.
            return (int) getLineSpace();
        }
    };

    /**
     * Handed to line.draw so every clickable item drawn in a pass lands in clickableItems.
     */
    private ItemCollector itemListener = new ItemCollector() {
        @Override
        public void collect(ClickableItem im) {
            clickableItems.add(im);
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 如果没有宽度信息，直接调用super
        if (widthSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Per-paragraph budget from the delegate, passed to every newLine call below. Zero falls
        // back to default measuring without building any lines.
        int remainingWidth = delegate.getRemainingWidth(getIndex());
        if (remainingWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 缓存优化
        if (layoutCache == null || widthSize != lastMeasuredWidth) {
            // Base paint for the paragraph; each text element copies it and overrides style and
            // color.
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            paint.setTextSize(textSize);
            paint.setColor(textColor);

            // Must be set before the loop, because span widths and every remainingWidth call below
            // read paragraph.width.
            paragraph.lineSpace = lineSpace;
            paragraph.width = widthSize;
            paragraph.context = getContext();

            // 逐个元素排版，放不下时换行；没有可用行时停止
            paragraph.lines.clear();
            FLine line = paragraph.newLine(paint, remainingWidth, format);
            // The label lets a null line from newLine, at any depth of the nested loops, exit the
            // whole layout at once and skip adding the trailing line.
            layout:
            if (line != null) {
                for (FElement element : paragraph.elements) {
                    if (element instanceof FTextElement) {
                        FTextElement textElement = (FTextElement) element;
                        Context context = paragraph.context;
                        Paint textPaint = new Paint(paint);
                        // Both flags give BOLD_ITALIC, bold alone BOLD, italic alone ITALIC,
                        // neither NORMAL.
                        int style = textElement.style.bold && textElement.style.italic ? Typeface.BOLD_ITALIC
                                : textElement.style.bold ? Typeface.BOLD
                                : textElement.style.italic ? Typeface.ITALIC : Typeface.NORMAL;
                        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
                        textPaint.setUnderlineText(textElement.style.underline);
                        textPaint.setStrikeThruText(textElement.style.strikeThrough);
                        int colorId = textElement.style.colorId;
                        // A nonzero colorId is resolved through the theme; zero falls back to the
                        // explicit style color, and if that is null too the base paint color
                        // stays.
                        if (colorId == 0) {
                            Integer color = textElement.style.color;
                            if (color != null) {
                                textPaint.setColor(color.intValue());
                            }
                        } else if (context != null) {
                            int colorResId = ThemeUtil.getColorResId(context, colorId);
                            textPaint.setColor(context.getResources().getColor(colorResId));
                        }
                        int length = textElement.text.length();
                        // Width still free on the current line, used to size the first piece of
                        // this text.
                        float available = FParagraph.remainingWidth(paragraph.width, line);
                        FCharArray chars = new FCharArray(textElement.text.toCharArray());
                        FTextBreaker breaker = new FTextBreaker(chars, textPaint);
                        // 文本按当前行剩余宽度断开，直到剩下的部分能放进一行
                        Pair pair = breaker.next(paragraph.width, available);
                        // pair.first is compared with the text length, so the loop places pieces
                        // until the breaker reports reaching the end; pair.second holds the
                        // piece's chars. E.g. a 30-char text broken at 12 places chars 0 to 11
                        // here, and the rest is measured against the next line.
                        while (((Integer) pair.first).intValue() < length) {
                            FTextSpan span = FParagraph.createTextSpan(textElement, (FCharArray) pair.second,
                                    textPaint, colorId);
                            // If the line already has spans and the piece would overflow, the line
                            // is closed and the piece starts a fresh line, which stays open for
                            // the next piece.
                            if (line.spans.size() > 0 && line.bounds().width + span.width() > paragraph.width) {
                                paragraph.lines.add(line);
                                line = paragraph.newLine(paint, remainingWidth, format);
                                if (line == null) {
                                    break layout;
                                }
                                line.add(span);
                            } else {
                                // Otherwise the piece fits or the line was empty; it is added and
                                // the line is closed at once, since more of this text still
                                // follows.
                                line.add(FParagraph.createTextSpan(textElement, (FCharArray) pair.second,
                                        textPaint, colorId));
                                paragraph.lines.add(line);
                                line = paragraph.newLine(paint, remainingWidth, format);
                                if (line == null) {
                                    break layout;
                                }
                            }
                            // The next piece is measured against whatever space is left on the
                            // line that is now open.
                            pair = breaker.next(paragraph.width, FParagraph.remainingWidth(paragraph.width, line));
                        }
                        // The final piece goes on the current line without closing it, so
                        // following elements can continue on the same line.
                        line.add(FParagraph.createTextSpan(textElement, (FCharArray) pair.second, textPaint,
                                colorId));
                    } else if (element instanceof FWidgetElement) {
                        FWidgetElement widgetElement = (FWidgetElement) element;
                        // Width budget is the paragraph width minus format indent and spacing,
                        // e.g. 1000 - 24 - 16 = 960.
                        FWidgetSpan span = new FWidgetSpan(widgetElement,
                                paragraph.width - format.indent - format.spacing, callback, paint, paragraph.context);
                        // Wrap rule shared by widget, LaTeX, frame and image spans: a span wider
                        // than the remaining space moves to a new line, but an empty line always
                        // takes it, so an oversized span is still placed.
                        if (line.spans.size() > 0
                                && FParagraph.remainingWidth(paragraph.width, line) < span.bounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.newLine(paint, remainingWidth, format);
                            if (line == null) {
                                break layout;
                            }
                        }
                        line.add(span);
                    } else if (element instanceof FLatexElement) {
                        FLatexElement latexElement = (FLatexElement) element;
                        FLatexSpan span = new FLatexSpan(latexElement,
                                paragraph.width - format.indent - format.spacing, callback, paint);
                        if (line.spans.size() > 0
                                && FParagraph.remainingWidth(paragraph.width, line) < span.bounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.newLine(paint, remainingWidth, format);
                            if (line == null) {
                                break layout;
                            }
                        }
                        line.add(span);
                    } else if (element instanceof FBoxElement) {
                        FBoxElement boxElement = (FBoxElement) element;
                        FBoxSpan span = null;
                        if (boxElement instanceof FFrameElement) {
                            span = new FFrameSpan((FFrameElement) boxElement,
                                    paragraph.width - format.indent - format.spacing, callback, paint);
                        }
                        if (line.spans.size() > 0
                                && FParagraph.remainingWidth(paragraph.width, line) < span.bounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.newLine(paint, remainingWidth, format);
                            if (line == null) {
                                break layout;
                            }
                        }
                        line.add(span);
                    } else if (element instanceof FImageElement) {
                        FImageElement imageElement = (FImageElement) element;
                        // The bitmap is loaded through the delegate during measuring, and the span
                        // is sized from it.
                        FImageSpan span = new FImageSpan(callback.loadBitmap(imageElement), paint);
                        if (line.spans.size() > 0
                                && FParagraph.remainingWidth(paragraph.width, line) < span.bounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.newLine(paint, remainingWidth, format);
                            if (line == null) {
                                break layout;
                            }
                        }
                        line.add(span);
                    } else if (element instanceof FLineBreakElement) {
                        // A break closes the current line even when it is empty, so consecutive
                        // breaks produce blank lines.
                        paragraph.lines.add(line);
                        line = paragraph.newLine(paint, remainingWidth, format);
                        if (line == null) {
                            break layout;
                        }
                    }
                }
                // The open line is kept only if it holds spans, so a trailing break adds no extra
                // empty line.
                if (line.spans.size() > 0) {
                    paragraph.lines.add(line);
                }
            }

            layoutCache = FUbbParagraphView.this.paragraph.measure();
            lastMeasuredWidth = widthSize;

            // 当前有几行
            delegate.recordLineHeight(getIndex(), FUbbParagraphView.this.paragraph.lines.size());
        }

        // Height is the cached bounds height plus one line space, matching onDraw's starting y,
        // e.g. 120 + 8 = 128.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthSize, widthMode),
            MeasureSpec.makeMeasureSpec((int) (layoutCache.height + lineSpace), MeasureSpec.EXACTLY)
        );
    }

    /**
     * Refilled on every draw, so touches only match items from the most recent onDraw.
     */
    private List<ClickableItem> clickableItems = new ArrayList<>();

    @Override
    protected void onDraw(Canvas canvas) {
        clickableItems.clear();
        // Lines start one line space down and advance by their height plus line space; two 40-high
        // lines with spacing 8 are drawn at y 8 and 56.
        float y = paragraph.lineSpace;
        for (FLine line : paragraph.lines) {
            FRect rect = line.bounds();
            // Any align value other than 1 or 2 keeps x at 0, i.e. left aligned.
            float x = 0.0F;
            // 1 居中，2 靠右
            if (paragraph.align == 1) {
                // With width 1000 and a 600-wide line, centering gives x 200 and right alignment
                // gives x 400.
                x = (paragraph.width - rect.width) / 2.0F;
            } else if (paragraph.align == 2) {
                x = paragraph.width - rect.width;
            }
            line.draw(canvas, x, y, new FRect(), itemListener);
            y += rect.height + paragraph.lineSpace;
        }
        drawn = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean isIn = false;
        // The first item containing the point handles the event. DOWN marks it pressed and UP on a
        // pressed item fires the delegate; other actions change nothing but are still consumed.
        for (ClickableItem im : clickableItems) {
            if (im.bounds.contains(x, y)) {
                isIn = true;
                boolean isClick = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        im.pressed = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (im.pressed) {
                            isClick = true;
                        }
                        break;
                }

                if (isClick) {
                    delegate.onRenderItem(im.element);
                }

                break;
            }
        }

        // Returning true for any hit keeps the gesture coming to this view; touches outside every
        // item get default View handling.
        if (isIn) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Receives clickable items from line drawing; this view's implementation appends them to
     * clickableItems.
     */
    public interface ItemCollector {
        void collect(ClickableItem im);
    }

    /**
     * Services spans use while laid out and drawn; this view's implementation routes them to the
     * delegate.
     */
    public interface ParagraphCallback {
        void onLayoutChanged(boolean requestLayout);

        String formatLatex(String latex, int maxWidth);

        String formatMath(String latex, int maxWidth);

        Bitmap loadBitmap(FImageElement img);

        FBlankText getBlankText(int index);

        int getLineOffset();

        int getLineSpacing();
    }

    /**
     * Host-side services; index-taking methods let the host keep per-paragraph values such as line
     * counts and offsets.
     */
    public interface UbbParagraphDelegate {
        String formatLatex(String latex, int maxWidth);

        String formatMath(String math, int maxWidth);

        Bitmap loadBitmap(FImageElement img);

        void recordLineHeight(int index, int height);

        int getRemainingWidth(int index);

        FBlankText getBlankText(int index);

        int getLineOffset(int index);

        void onRenderItem(FElement item);
    }
}
