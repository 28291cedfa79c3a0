/*
 * Base for the smallest laid-out units of a paragraph. A line calls render on each glyph in turn.
 * The base render first fills the glyph's column with any highlight colour that covers its
 * position, and then, in show-only-selected mode, adds a translucent selection fill. Subclasses
 * draw their own content on top of both. The fill width comes from the subclass getBounds, while
 * the fill height comes from the line bounds passed in, so fills span the whole line.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.ClickableElement;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

/**
 * 文档最小字符单元
 */
public abstract class FGlyph extends FElement implements IRenderable
{
    /**
     * Each glyph counts as 1 unless a subclass changes it; FLine adds these up while rendering.
     */
    protected int blockNum = 1;
    private Paint paint = new Paint();
    
    protected FGlyph()
    {
        // Alpha 42 of 255 keeps this selection fill mostly transparent. drawSelectArea reads this
        // field directly, so subclasses that override getPaint do not change the fill colour.
        paint.setARGB(42, 130, 130, 255);
    }
    
    @Override
    public void render(Canvas canvas, float left, float top, FRect bounds, StringBuilder debug, HighlightAreas highLight, UbbPosition position, UbbSelectorPair selector, boolean showOnlySelectedContent, FUbbParagraphView.RenderDelegate delegate)
    {
        // 绘制选中高亮区域
        drawHighLightAreas(canvas, left, top, bounds, position, selector, highLight);
        // 绘制选中区域
        drawSelectArea(canvas, left, top, bounds, position, selector, showOnlySelectedContent);
    }
    
    /**
     * 绘制被选择高亮的区域
     * @param canvas 画布
     * @param left 左位置
     * @param top 上位置
     * @param bounds 画布的边界
     * @param position 位置
     * @param selector 选中的范围
     * @param highLight 被选中高亮的区域
     */
    private void drawHighLightAreas(Canvas canvas, float left, float top, FRect bounds, UbbPosition position, UbbSelectorPair selector, HighlightAreas highLight)
    {
        // Any missing or switched-off input skips drawing; position is not null-checked and is
        // dereferenced below.
        if (selector == null || selector.getIsSolution() || (selector.isHideAll()) || highLight == null || highLight.getHighlightAreaList() == null)
        {
            return;
        }
        Paint mPaint = new Paint();
        for (HighlightArea highlightArea : highLight.getHighlightAreaList())
        {
            // 选中点的位置在区域中间时绘制
            UbbPosition selectBegin = highlightArea.getUpUbbPosition();
            UbbPosition selectEnd = highlightArea.getDownUbbPosition();
            // The range is half-open: a glyph at the begin position is filled, one at the end is
            // not. Every matching area is drawn in list order, so later areas paint over earlier
            // ones.
            if ((position.isAfter(selectBegin) || position.isSameWith(selectBegin)) && selectEnd.isAfter(position))
            {
                mPaint.setColor(UbbSelectorPair.HighlightColor.getRealColor(highlightArea.getHighlightColorIntValue()));
                // FLine passes top already shifted by -bounds.getY(), so bounds.getY() + top lands
                // on the line's top edge.
                canvas.drawRect(left, bounds.getY() + top, left + getBounds().getWidth(),
                    bounds.getY() + top + bounds.getHeight(), mPaint);
            }
        }
    }
    
    /**
     * 绘制选中当前内容的区域
     * @param canvas 画布
     * @param left 左位置
     * @param top 上位置
     * @param bounds 画布的边界
     * @param position 位置
     * @param selector 选中的范围
     * @param showOnlySelectedContent 是否是只显示选中内容模式
     */
    private void drawSelectArea(Canvas canvas, float left, float top, FRect bounds, UbbPosition position, UbbSelectorPair selector, boolean showOnlySelectedContent)
    {
        if (!showOnlySelectedContent)
        {
            return;
        }
        if (selector == null || selector.getSelectState() == UbbSelectorPair.SelectState.HIDE
            || selector.getSelectState() == UbbSelectorPair.SelectState.HIGH_LIGHT || selector.isHideAll())
        {
            return;
        }
        // 位置在选中的区域中时绘制
        if (position.inSelectedArea(selector))
        {
            canvas.drawRect(left, bounds.getY() + top, left + getBounds().getWidth(),
                bounds.getY() + top + bounds.getHeight(), paint);
        }
    }
    
    /**
     * 注册可点区域
     * @param x x坐标
     * @param y y坐标
     * @param delegate 接收可点区域的绘制代理
     */
    protected void registerClickableArea(float x, float y, FUbbParagraphView.RenderDelegate delegate)
    {
        FRect b = getBounds();
        // The rect uses the glyph's own vertical offset and height, so the clickable area matches
        // the drawn content rather than the full line; delegate must be non-null.
        FRect area = new FRect(x, b.getY() + y, b.getWidth(), b.getHeight());
        delegate.registerClickableElement(new ClickableElement(this, area));
    }
    
    protected Paint getPaint()
    {
        return paint;
    }
    
    public int getBlockNum()
    {
        return blockNum;
    }
}
