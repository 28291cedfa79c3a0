/*
 * Lays out and draws one paragraph. Children are collected with addChild. typeset breaks them into
 * FLine objects within the wrapping width and the line limit. render draws those lines top to
 * bottom with the chosen alignment. Text children are split into chunks by a LineBreaker and
 * become text, URL or FUd spans, while images, formulas, blanks and labels each become one span
 * that moves to a new line when it does not fit. Lines exist only after typeset, and blockNum is
 * filled by render.
 */
package com.vallenix.android.common.ubb.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

import java.util.ArrayList;
import java.util.List;

public class FParagraph extends FElement
{
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    
    // children
    private List<FElement> children;
    
    // lines
    private List<FLine> lines = new ArrayList<FLine>();
    
    private float width;
    /**
     * Vertical gap added before every line, including the first, in both render and getBounds.
     */
    private float lineSpace = 6f;
    /**
     * One of ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT; any other value draws left-aligned.
     */
    private int align = 0;
    
    private Context context;
    
    /**
     * Sum of rendered glyph block counts; it is valid only after render.
     */
    private int blockNum;
    
    public FParagraph()
    {
        children = new ArrayList<FElement>();
    }
    
    public void setContext(Context context)
    {
        this.context = context;
    }
    
    public List<FElement> getChildren()
    {
        return children;
    }
    
    public void addChild(FElement element)
    {
        children.add(element);
    }
    
    public FElement getLastChild()
    {
        if (children != null && children.size() != 0)
        {
            return children.get(children.size() - 1);
        }
        return null;
    }
    
    public List<FLine> getLines()
    {
        return lines;
    }
    
    public float getLineSpace()
    {
        return lineSpace;
    }
    
    public void setLineSpace(float lineSpace)
    {
        this.lineSpace = lineSpace;
    }
    
    public float getWrappingWidth()
    {
        return width;
    }
    
    public void setWrappingWidth(float width)
    {
        this.width = width;
    }
    
    public int getAlign()
    {
        return align;
    }
    
    public void setAlign(int align)
    {
        this.align = align;
    }
    
    private FLine newLine(Paint defaultPaint, int limitLineCount, FFormat format)
    {
        FLine line;
        if (lines.size() == limitLineCount - 1)
        {
            FTextSpan ellipsis =
                new FTextSpan(new CharArray(format.getEllipsis()), defaultPaint);
            line = new FLine(ellipsis);
            line.setIndentAfter(format.getLastLineIndentAfter());
        }
        else if (lines.size() >= limitLineCount)
        {
            return null;
        }
        else
        {
            line = new FLine();
            line.setIndentBefore(format.getIndentBefore());
            line.setIndentAfter(format.getIndentAfter());
        }
        return line;
    }
    
    private FTextSpan newTextSpan(FText text, CharArray content, Paint paint, int colorResId)
    {
        // URL and FUd texts get their own span types; other text keeps its colour resource id.
        if (text instanceof FUrl) {
            FUrl urlText = (FUrl)text;
            return new FUrlSpan(urlText.getUrl(), content, paint);
        }
        else if (text instanceof FUd)
        {
            return new FUdSpan(content, paint);
        }
        else
        {
            return new FTextSpan(content, paint, colorResId);
        }
    }

    /**
     * 对paragraph及其子节点组织和分行等进行排版。
     * 
     * @param defaultPaint 默认的画笔样式
     */
    public void typeset(Paint defaultPaint, FUbbParagraphView.TypesetDelegate typesetDelegate, int limitLineCount, FFormat format)
    {
        // Each call starts from scratch and drops the lines from an earlier call.
        lines.clear();
        
        FLine line = newLine(defaultPaint, limitLineCount, format);
        if (line == null)
        {
            return;
        }
        
        for (FElement child : getChildren())
        {
            if (child instanceof FText)
            {

                // 对于FText的排版，需要对Text进行拆分，然后逐个判断应该放到哪行。
                FText textChild = (FText)child;
                Paint paint = textChild.getPaint(defaultPaint, context);
                int colorResId = textChild.getColorResId();
                int textLen = textChild.getContent().length();
                float lineWidth = restWidth(width, line);
                CharArray content = new CharArray(textChild.getContent().toCharArray());
                LineBreaker breaker = new LineBreaker(content, paint);
                Pair<Integer, CharArray> split = breaker.nextLayout(width, lineWidth);
                // Chunks are taken while split.first stays below the text length. The chunk for
                // which it reaches the length is added after the loop without closing the line, so
                // later children can continue on it.
                while (split.first < textLen)
                {
                    FTextSpan span = newTextSpan((FText)child, split.second, paint, colorResId);
                    // A chunk that would overflow a non-empty line, measured without trailing
                    // spaces, closes that line and starts the next one. Otherwise the chunk ends
                    // the current line. Either way the breaker is next asked with the room left on
                    // the now-current line.
                    if (line.getGlyphs().size() > 0
                    // 测量行应该只测量宽度.
                        && line.getBounds().getWidth() + span.getWidthWithoutEndSpaces() > width)
                    {
                        lines.add(line);
                        line = newLine(defaultPaint, limitLineCount, format);
                        if (line == null)
                        {
                            return;
                        }
                        line.add(span);
                    }
                    else
                    {
                        line.add(newTextSpan((FText)child, split.second, paint, colorResId));
                        lines.add(line);
                        line = newLine(defaultPaint, limitLineCount, format);
                        if (line == null)
                        {
                            return;
                        }
                    }
                    lineWidth = restWidth(width, line);
                    split = breaker.nextLayout(width, lineWidth);
                }
                line.add(newTextSpan((FText)child, split.second, paint, colorResId));
            }
            else if (child instanceof FImage)
            {
                FImage image = (FImage)child;
                FImageSpan imageSpan =
                    new FImageSpan(image, width - format.getIndentBefore() - format.getIndentAfter(), typesetDelegate, defaultPaint, context);
                // The wrap test applies only when the line already has glyphs, so a span wider
                // than the room still lands on an empty line. Its max width excludes both indents.
                if (line.getGlyphs().size() > 0 && restWidth(width, line) < imageSpan.getBounds().getWidth())
                {
                    lines.add(line);
                    line = newLine(defaultPaint, limitLineCount, format);
                    if (line == null)
                    {
                        return;
                    }
                }
                line.add(imageSpan);
            }
            else if (child instanceof FFormula)
            {
                FFormula formula = (FFormula)child;
                FFormulaSpan formulaSpan = new FFormulaSpan(formula, width - format.getIndentBefore() - format.getIndentAfter(), typesetDelegate, defaultPaint);
                if (line.getGlyphs().size() > 0 && restWidth(width, line) < formulaSpan.getBounds().getWidth())
                {
                    lines.add(line);
                    line = newLine(defaultPaint, limitLineCount, format);
                    if (line == null)
                    {
                        return;
                    }
                }
                line.add(formulaSpan);
            }
            else if (child instanceof FInput)
            {
                FInput input = (FInput)child;
                FInputSpan inputSpan = null;
                if (input instanceof FBlank)
                {
                    inputSpan = new FBlankSpan((FBlank)input, width - format.getIndentBefore() - format.getIndentAfter(), typesetDelegate, defaultPaint);
                }
                if (line.getGlyphs().size() > 0 && restWidth(width, line) < inputSpan.getBounds().getWidth())
                {
                    lines.add(line);
                    line = newLine(defaultPaint, limitLineCount, format);
                    if (line == null)
                    {
                        return;
                    }
                }
                line.add(inputSpan);
            }
            else if (child instanceof FLabel)
            {
                FLabel label = (FLabel)child;
                // The delegate turns the label into a bitmap, which is placed using the default
                // paint's metrics.
                FIconSpan iconSpan = new FIconSpan(typesetDelegate.drawLabel(label), defaultPaint);
                if (line.getGlyphs().size() > 0
                    && restWidth(width, line) < iconSpan.getBounds().getWidth())
                {
                    lines.add(line);
                    line = newLine(defaultPaint, limitLineCount, format);
                    if (line == null)
                    {
                        return;
                    }
                }
                line.add(iconSpan);
            }
            else if (child instanceof FLineBreak)
            {
                // 换行处理
                lines.add(line);
                // Each break stores the current line even when it is empty, so two breaks in a row
                // leave a blank line.
                line = newLine(defaultPaint, limitLineCount, format);
                if (line == null)
                {
                    return;
                }
            }
        }
        
        // An empty trailing line, such as one opened by a final line break, is not stored.
        if (line.getGlyphs().size() > 0)
        {
            lines.add(line);
        }
    }

    /**
     * 计算line后面剩余的宽度
     * @param lineWidth line的宽度
     * @param line 指定line
     * @return line后面剩余的宽度
     */
    private float restWidth(float lineWidth, FLine line)
    {
        // Clamped at 0: width 300 with a 320-wide line gives 0, not -20.
        float restWidth = lineWidth - line.getBounds().getWidth();
        if (restWidth < 0)
        {
            restWidth = 0;
        }
        return restWidth;
    }
    
    public void render(Canvas canvas, StringBuilder debug, HighlightAreas highLight, UbbPosition position, UbbSelectorPair selector, boolean showOnlySelectedContent, FUbbParagraphView.RenderDelegate delegate)
    {
        // 在这行一行行地绘制.
        float y = lineSpace;

        blockNum = 0;
        int i = 0;
        for (FLine line : lines)
        {
            FRect b = line.getBounds();

            float x = 0f;
            if (align == ALIGN_CENTER)
            {
                // Width 300 with a 240-wide line gives x 30 here and 60 for right alignment; a
                // line wider than width gets a negative x.
                x = (width - b.getWidth()) / 2f;;
            }
            else if (align == ALIGN_RIGHT)
            {
                x = width - b.getWidth();
            }
            position.setfLineIndex(i);
            // The line measures itself with getBounds, so the empty rect passed here does not
            // affect placement.
            line.render(canvas, x, y, new FRect(), debug, highLight, position, selector, showOnlySelectedContent, delegate);
            // Advances by the line height plus lineSpace, matching the heights that getBounds
            // sums.
            y += b.getHeight() + lineSpace;
            blockNum += line.getBlockNum();
            i++;
        }
    }
    
    public void resetFontColorIfNeed()
    {
        // Acts only when a context was set and theming is enabled. It resets only text spans
        // already placed in lines, so it has an effect after typeset, and the ellipsis glyph is
        // left alone.
        if (context == null || !ThemeUtils.isThemeEnable(context))
        {
            return;
        }
        
        for (FLine line : lines)
        {
            for (FGlyph glyph : line.getGlyphs())
            {
                if (glyph instanceof FTextSpan)
                {
                    ((FTextSpan)glyph).resetPaintIfNeed(context);
                }
            }
        }
    }
    
    public FRect getBounds()
    {
        float w = 0f;
        float h = 0f;
        for (FLine line : lines)
        {
            FRect b = line.getBounds();
            w = Math.max(w, b.getWidth());
            h += lineSpace + b.getHeight();
        }
        
        // Centred paragraphs report the full wrapping width, which contains the centred x offsets;
        // other paragraphs report their widest line.
        if (align == ALIGN_CENTER)
        {
            w = width;
        }
        return new FRect(0f, 0f, w, h);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Only text children contribute; images, formulas and other elements are skipped.
        for (FElement child : children)
        {
            if (child instanceof FText)
            {
                sb.append(((FText)child).getContent());
            }
        }
        return sb.toString();
    }

    public int getBlockNum()
    {
        return blockNum;
    }
    
}
