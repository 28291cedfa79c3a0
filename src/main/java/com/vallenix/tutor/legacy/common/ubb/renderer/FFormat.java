package com.vallenix.tutor.legacy.common.ubb.renderer;

/**
 * Line layout options; width is the spacing given to the ellipsis line.
 */
public class FFormat
{
    public float indent;
    public float spacing;
    public float width;
    public String ellipsis;

    public FFormat()
    {
        indent = 0.0F;
        spacing = 0.0F;
        width = 0.0F;
        ellipsis = "...";
    }
}
