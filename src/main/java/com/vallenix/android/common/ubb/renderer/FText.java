/*
 * Text element holding a content string and a font style. getPaint derives the drawing paint from
 * a default paint, applying bold or italic as a sans-serif typeface, plus underline,
 * strike-through and a colour from a theme-mapped resource or from the style itself.
 */
package com.vallenix.android.common.ubb.renderer;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.vallenix.android.common.theme.ThemeUtils;

/**
 * <br>文档模型——文本。
 * <br>一段连续的文本篇记录在一个FText中，不支持嵌入文本。
 * <br>当需要表达多段不同样式（或内容）的文字，可以组织为多个FText。
 */
public class FText extends FElement
{
    private String content;
    /**
     * getColorResId, getPaint and toString all dereference this, so it must not be set to null.
     */
    private FFontStyle fontStyle = FFontStyle.getDefaultStyle();
    
    public FText()
    {}
    
    public FText(String content)
    {
        this.content = content;
    }
    
    public String getContent()
    {
        return content;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public void appendContent(String content)
    {
        // Appending to null content replaces it, so the first append does not produce a leading
        // "null".
        if (this.content == null)
        {
            this.content = content;
        }
        else
        {
            this.content += content;
        }
    }
    
    public FFontStyle getFontStyle()
    {
        return fontStyle;
    }
    
    public void setFontStyle(FFontStyle fontStyle)
    {
        this.fontStyle = fontStyle;
    }
    
    public int getColorResId()
    {
        return fontStyle.getColorResId();
    }

    /**
     * 获取FText的Paint样式，需要依赖默认的Paint样式。
     * @param defaultPaint 默认的画笔样式
     * @param c 上下文，为空时不使用颜色资源
     * @return 该文本的画笔
     */
    public Paint getPaint(Paint defaultPaint, Context c)
    {
        // Copying the default paint carries its size and other settings over while leaving the
        // caller's paint unchanged.
        Paint paint = new Paint(defaultPaint);
        int style = Typeface.NORMAL;
        if (fontStyle.isBold() && fontStyle.isItalic())
        {
            style = Typeface.BOLD_ITALIC;
        }
        else if (fontStyle.isBold())
        {
            style = Typeface.BOLD;
        }
        else if (fontStyle.isItalic())
        {
            style = Typeface.ITALIC;
        }
        
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
        paint.setUnderlineText(fontStyle.isUnderline());
        paint.setStrikeThruText(fontStyle.isStrikeThrough());
        int colorResId = this.getColorResId();
        // With no resource id, the style's own colour is used if set, otherwise the default
        // paint's colour stays. With a resource id, the colour is resolved only when a context is
        // given.
        if (colorResId == 0)
        {
            // 没有颜色资源时，使用fontStyle中直接指定的颜色
            Integer color = fontStyle.getColor();
            if (color != null)
            {
                paint.setColor(color.intValue());
            }
        }
        else
        {
            // 如果存在颜色资源的ID，说明一般为内容颜色，若当前为夜间模式则需要做转换处理
            if (null != c)
            {
                int processColorResId = ThemeUtils.processColorResId(c, colorResId);
                int color = c.getResources().getColor(processColorResId);
                paint.setColor(color);
            }
        }
        
        return paint;
    }
    
    @Override
    public String toString()
    {
        // A null content appears as the text "null" after the style string.
        return fontStyle.toString() + content;
    }
    
}
