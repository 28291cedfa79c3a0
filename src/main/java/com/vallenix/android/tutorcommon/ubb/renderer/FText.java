/*
 * A run of text with its font style. FParagraph reads its content for line breaking and asks
 * getPaint for the paint that measures and draws it.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.vallenix.android.tutorcommon.theme.ThemeUtils;

/**
 * A text with a specific font style.
 */
public class FText extends FElement {
    private String content;
    private FFontStyle fontStyle;

    public FText() {
        this(null);
    }

    public FText(String content) {
        this.content = content;
        this.fontStyle = FFontStyle.getDefaultStyle();
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String s) {
        this.content = s;
    }
    
    /**
     * A null content is replaced rather than concatenated, which avoids a leading "null".
     */
    public void appendContent(String s) {
        if (this.content == null) {
            this.content = s;
        } else {
            this.content += s;
        }
    }

    public FFontStyle getFontStyle() {
        return this.fontStyle;
    }

    public void setFontStyle(FFontStyle style) {
        this.fontStyle = style;
    }
    
    public int getColorResId() {
        return this.fontStyle.getColorResId();
    }

    public Paint getPaint(Paint paint, Context context) {
        // Works on a copy, so the caller's base paint is left unchanged.
        Paint p = new Paint(paint);

        int style = Typeface.NORMAL;
        if (this.fontStyle.isBold() && this.fontStyle.isItalic()) {
            style = Typeface.BOLD_ITALIC;
        } else if (this.fontStyle.isBold()) {
            style = Typeface.BOLD;
        } else if (this.fontStyle.isItalic()) {
            style = Typeface.ITALIC;
        }

        // The bold and italic flags pick one of four sans-serif styles, with both set giving bold
        // italic.
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, style);
        p.setTypeface(typeface);
        p.setUnderlineText(this.fontStyle.isUnderline());
        p.setStrikeThruText(this.fontStyle.isStrikeThrough());

        int colorResId = getColorResId();
        // A colour resource id of 0 means none: an explicit colour is used if one is set,
        // otherwise the base paint's colour stays. A non-zero id is mapped through the theme and
        // resolved via the context; without a context the paint keeps the base colour.
        if (colorResId == 0) {
            Integer c = this.fontStyle.getColor();
            if (c != null) {
                p.setColor(c);
            }
        } else {
        	if (context == null) {
        		return p;
        	}
        	colorResId = ThemeUtils.processColorResId(context, colorResId);
        	int color = context.getResources().getColor(colorResId);
            p.setColor(color);
        }

        return p;
    }

    @Override
    public String toString() {
        return this.fontStyle.toString() + this.content;
    }
}
