/*
 * Mutable value object for a text run's style. Every flag starts false, color starts null and
 * colorResId starts 0, and getDefaultStyle returns exactly that. clone copies each field, so a
 * derived style can change without touching the one it came from. toString gives a short tag for
 * logging.
 */
package com.vallenix.android.common.ubb.renderer;

/**
 * The style of a run of UBB text: bold, italic, underline, strike-through and a colour (a literal
 * colour, or a colour resource id that wins when not 0).
 */
public class FFontStyle implements Cloneable {

    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean strikeThrough;
    /**
     * Boxed, so null can mean no literal colour was set; toString then leaves out the # part.
     */
    private Integer color;
    private int colorResId;

    /**
     * Returns a new instance on each call, so callers may change it freely.
     */
    public static FFontStyle getDefaultStyle() {
        return new FFontStyle();
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public int getColorResId() {
        return colorResId;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    @Override
    public FFontStyle clone() {
        // Copies field by field instead of calling super.clone, so no CloneNotSupportedException
        // can arise; the Integer colour is shared, and Integer is immutable.
        FFontStyle style = new FFontStyle();
        style.bold = bold;
        style.italic = italic;
        style.underline = underline;
        style.strikeThrough = strikeThrough;
        style.color = color;
        style.colorResId = colorResId;
        return style;
    }

    @Override
    public String toString() {
        // Example: a bold, underlined style with colour 0xff0000ff and no resource id prints as
        // [bu#ff0000ff].
        return "[" + (bold ? "b" : "") + (italic ? "i" : "") + (underline ? "u" : "")
                + (strikeThrough ? "s" : "") + (color != null ? "#" + Integer.toHexString(color) : "")
                + (colorResId != 0 ? "@" + colorResId : "") + "]";
    }
}
