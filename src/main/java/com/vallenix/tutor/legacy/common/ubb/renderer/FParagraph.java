package com.vallenix.tutor.legacy.common.ubb.renderer;

import android.content.Context;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Block of elements laid out into lines; alignment 1 makes its measured width the full paragraph
 * width.
 */
public class FParagraph extends FElement
{
    public int alignment;
    public Context context;
    public List<FElement> elements;
    public float lineSpacing;
    public List<FLine> lines;
    public float width;

    public FParagraph()
    {
        lines = new ArrayList();
        lineSpacing = 6.0F;
        alignment = 0;
        elements = new ArrayList();
    }

    public final void addElement(FElement frenderer)
    {
        elements.add(frenderer);
    }

    public final FElement getLastElement()
    {
        if (elements != null && elements.size() != 0)
        {
            return elements.get(elements.size() - 1);
        }
        return null;
    }

    public final FLine createLine(Paint paint, int eleIndex, FFormat format)
    {
        FLine line;
        // The last allowed line only carries the ellipsis; past the limit there is no line
        if (lines.size() == eleIndex - 1)
        {
            line = new FLine(new FTextRenderer(new FTextSource(format.ellipsis), paint));
            line.spacing = format.width;
        } else
        if (lines.size() < eleIndex)
        {
            line = new FLine();
            line.indent = format.indent;
            line.spacing = format.spacing;
        } else
        {
            return null;
        }
        return line;
    }

    public static FTextRenderer createRenderer(FText text, FTextSource source, Paint paint, int type)
    {
        if (text instanceof FStyledText)
        {
            FStyledText styledText = (FStyledText) text;
            return new FStyledTextRenderer(styledText.style, source, paint);
        }
        if (text instanceof FSpecialText)
        {
            return new FSpecialTextRenderer(source, paint);
        }
        return new FTextRenderer(source, paint, type);
    }

    /**
     * Clamped at zero so an overfull line never yields a negative width.
     */
    public static float remainingWidth(float totalWidth, FLine line)
    {
        float remaining = totalWidth - line.getBound().width;
        if (remaining < 0.0F)
        {
            return 0.0F;
        }
        return remaining;
    }

    public final FRect measure()
    {
        float maxWidth = 0.0F;
        float height = 0.0F;
        for (Iterator iterator = lines.iterator(); iterator.hasNext();)
        {
            FLine line = (FLine)iterator.next();
            FRect lineBound = line.getBound();
            maxWidth = Math.max(maxWidth, lineBound.width);
            // Spacing is added after every line, including the last, so three 20px lines give
            // 78px.
            height += lineBound.height + lineSpacing;
        }

        if (alignment == 1)
        {
            maxWidth = width;
        }
        return new FRect(0.0F, 0.0F, maxWidth, height);
    }

    /**
     * Joins only the text elements; other element types are left out.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = elements.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            FElement frenderer = (FElement)iterator.next();
            if (frenderer instanceof FText)
            {
                sb.append(((FText)frenderer).text);
            }
        } while (true);
        return sb.toString();
    }
}
