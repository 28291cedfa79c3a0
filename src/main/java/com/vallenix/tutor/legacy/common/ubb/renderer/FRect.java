package com.vallenix.tutor.legacy.common.ubb.renderer;

public class FRect
{
    private float left;
    float top;
    public float width;
    public float height;

    public FRect()
    {
    }

    public FRect(float left, float top, float width, float height)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Left and top edges are inside, right and bottom edges are not.
     */
    public final boolean contains(float posX, float posY)
    {
        return posX >= left && posY >= top && posX < left + width && posY < top + height;
    }
}
