/*
 * A mutable bundle of inputs for drawing and click handling: a canvas, a point, a rectangle, a
 * text position, the screen orientation and a click listener. Each setter returns this so calls
 * can be chained. Instances come only from the two static factories, because the constructor is
 * private.
 */
package com.zensazo.android.common.ubb.data;

import android.graphics.Canvas;

import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.ubb.renderer.FRect;
import com.zensazo.android.common.ubb.view.FUbbParagraphView;

public class RenderableParams extends BaseData {
    // 原始数据
    private Canvas canvas;
    private float x;
    private float y;
    private FRect fRect;
    private UbbPosition ubbPosition;
    private boolean isScreenPortrait;
    // 辅助数据对外接口
    private FUbbParagraphView.RenderableClickListener delegate;

    private RenderableParams() {

    }

    /**
     * Starts with null references, zero coordinates and isScreenPortrait false.
     */
    public static RenderableParams newInstance() {
        return new RenderableParams();
    }


    /**
     * Copies field by field into a new instance. The canvas, rectangle, position and listener
     * references are shared, not cloned, so changing the FRect or UbbPosition through one instance
     * is seen through the other.
     */
    public static RenderableParams newInstance(RenderableParams params) {
        RenderableParams result = new RenderableParams();
        result.setCanvas(params.getCanvas())
                .setX(params.getX())
                .setY(params.getY())
                .setfRect(params.getfRect())
                .setUbbPosition(params.getUbbPosition())
                .setScreenPortrait(params.isScreenPortrait())
                .setDelegate(params.getDelegate());
        return result;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public RenderableParams setCanvas(Canvas canvas) {
        this.canvas = canvas;
        return this;
    }

    public float getX() {
        return x;
    }

    public RenderableParams setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public RenderableParams setY(float y) {
        this.y = y;
        return this;
    }

    public FRect getfRect() {
        return fRect;
    }

    public RenderableParams setfRect(FRect fRect) {
        this.fRect = fRect;
        return this;
    }

    public UbbPosition getUbbPosition() {
        return ubbPosition;
    }

    public RenderableParams setUbbPosition(UbbPosition ubbPosition) {
        this.ubbPosition = ubbPosition;
        return this;
    }

    public boolean isScreenPortrait() {
        return isScreenPortrait;
    }

    public RenderableParams setScreenPortrait(boolean screenPortrait) {
        isScreenPortrait = screenPortrait;
        return this;
    }

    public FUbbParagraphView.RenderableClickListener getDelegate() {
        return delegate;
    }

    public RenderableParams setDelegate(FUbbParagraphView.RenderableClickListener delegate) {
        this.delegate = delegate;
        return this;
    }
}
