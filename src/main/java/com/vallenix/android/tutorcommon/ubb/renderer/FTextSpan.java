/*
 * Lays out and draws one run of characters from a shared CharArray with one Paint, and maps
 * between x positions and character indexes for text selection. The constructor fills the array's
 * per-character offsets, which the index lookups, dealLongPress and the drawing helpers all read.
 * render draws the glyphs, then the stored highlight areas, then the live selection. Both kinds of
 * area go through drawAreaBetweenUbbPositions, which clips an up/down UbbPosition pair to this
 * span and can append the covered characters to a StringBuilder.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import com.vallenix.android.tutorcommon.data.UbbView.HighlightArea;
import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;
import com.vallenix.android.tutorcommon.util.CharUtils;

public class FTextSpan extends FGlyph {
    protected CharArray text;
    protected FRect bounds;
    protected Paint paint;

    /**
     * Zero means no theme colour; any other value makes resetPaintIfNeed recolour the paint from
     * this resource.
     */
    private int colorResId = 0;
    /**
     * Paired with the last char offset, this marks the right edge of the span when a selection end
     * lies beyond this span.
     */
    private float widthOfTheLastChar = 0;

    public FTextSpan(CharArray text, Paint paint) {
        this.text = text;
        this.paint = paint;
        // One block per character, so blockNum bounds the indexes dealLongPress may move to.
        this.blockNum = text.size();
        setCharOffsets();
    }

    public FTextSpan(CharArray text, Paint paint, int colorResId) {
        this(text, paint);
        this.colorResId = colorResId;
    }

    private void setCharOffsets() {
        float[] charOffsets = text.getCharOffsets();
        if (charOffsets == null || charOffsets.length == 0) return;
        /*
         * 用于基于FTextSpan的文字选择
         * charOffsets中每一项表示当前字符的起始点距离这行文字
         * 的起始点的距离。
         * 该距离包括：当前字符在该行之前的所有字符的宽度。
         */
        charOffsets[0] = 0;
        // Each offset is the previous one plus the previous character's width, so chars measuring
        // 10, 12 and 8 get offsets 0, 10 and 22. charOffsets is indexed relative to
        // text.getStart(), while getData() is indexed absolutely.
        for (int i = text.getStart() + 1; i < text.getEnd(); i++) {
            float lastOffset = charOffsets[i - text.getStart() - 1];
            float lastWidth = paint.measureText(text.getData(), i - 1, 1);
            charOffsets[i - text.getStart()] = lastOffset + lastWidth;
        }
        // The last character has no following offset, so its width is kept separately.
        widthOfTheLastChar = paint.measureText(text.getData(), text.getEnd() - 1, 1);
    }

    @Override
    public FRect getBounds() {
        // Computed once and never cleared in this class. The top is the font ascent, which is
        // negative, and the height runs from ascent to descent.
        if (bounds == null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            float left = fm.ascent;
            float right = paint.measureText(text.getData(), text.getStart(), text.size());
            float height = fm.descent - fm.ascent;
            float width = right;
            bounds = new FRect(0, left, width, height);
        }
        return bounds;
    }

    /*
     * 求得该文本段去掉末尾空白字符后的宽度
     */
    public float getWidthWithoutEndSpaces() {
        char[] data = text.getData();
        int end = text.getEnd();
        // Steps back from the end over spaces without passing the start, so an all-space span
        // measures zero.
        while (end > text.getStart() && CharUtils.isSpace(data[end - 1])) {
            end--;
        }
        return paint.measureText(text.getData(), text.getStart(), end - text.getStart());
    }

    /*
     * 根据当前的坐标点，获取文字中的索引和当前文字距离这行文字开始点的距离
     * textOffset表示了当前文字开始点距离这行文字的开始点的距离
     * width表示当前点文字的宽度
     */
    public Pair<Integer, Pair<Float, Float>> getTextIndexAndTextOffsetAndWidth(
            float ubbParagraphViewOffsetX) {
        float[] offsets = text.getCharOffsets();
        // An empty span, or a point at or left of the line start, maps to index 0 with zero offset
        // and width.
        if (offsets.length == 0) {
            return new Pair<Integer, Pair<Float, Float>>(0, new Pair<Float, Float>(0f, 0f));
        }

        //FUbbParagraphViewOffsetX不能小于0
        if (ubbParagraphViewOffsetX <= 0) {
            return new Pair<Integer, Pair<Float, Float>>(0, new Pair<Float, Float>(0f, 0f));
        }

        int start = text.getStart();
        int i = start;
        // Because offsets[0] is 0 and x is positive, the loop advances at least once, so the
        // result index is never negative. With offsets 0, 10, 22 and x 15, it stops at 2 and
        // returns index 1, offset 10 and that char's width.
        while (i < text.getEnd() && offsets[i - start] <= ubbParagraphViewOffsetX) {
            i++;
        }
        return new Pair<Integer, Pair<Float, Float>>(i - start - 1, new Pair<Float, Float>(
                offsets[i - start - 1], paint.measureText(text.getData(), i - 1, 1)));
    }

    /*
     * 根据索引，取得该索引所在的字符开始点距离这行文字开始点的距离和该字符的宽度
     */
    public Pair<Float, Float> getTextOffsetAndWidth(int index) {
        // An index past the end is clamped to the last character.
        if (index >= text.size()) {
            return new Pair<Float, Float>(text.getCharOffsets()[text.size() - 1], paint.measureText(
                    text.getData(), text.size() - 1 + text.getStart(), 1));
        }
        return new Pair<Float, Float>(text.getCharOffsets()[index], paint.measureText(
                text.getData(), text.getStart() + index, 1));
    }

    /**
     * 长按事件处理
     */
    public void dealLongPress(Context context, UbbPosition ubbPosition) {
        // Both selector ends are first set to the pressed position and then widened below.
        UbbSelectorPair ubbSelectorPair = UbbSelectorPair.getInstance(context);
        //使上下位置指向同一个位置
        ubbSelectorPair.copyUbbSelectorPositionUpAndDownAtSameTime(ubbPosition);
        // The selection grows to up to three characters, using whatever room exists on each side.
        // With blockNum 5: index 1 moves the down end to 3, index 3 moves up to 2 and down to 4,
        // and index 4 moves up to 2. The block index shifts by the same amount as the char index.
        int blockIndexInFParagraph = ubbPosition.getBlockIndexInFParagraph();
        float[] charOffsets = text.getCharOffsets();
        int index = ubbPosition.getfTextIndex();
        //根据当前索引做对称地扩散
        if (index + 2 < blockNum) {
            //高亮下一个索引和下下个索引
            setFTextIndexAndFTextOffsetAndFTextWidthAndBlockIndex(ubbSelectorPair
                    .getDownUbbSelectorPosition(), index + 2, charOffsets, blockIndexInFParagraph + 2);
        } else if (index + 1 < blockNum) {
            if (index - 1 >= 0) {
                //高亮上一个索引
                setFTextIndexAndFTextOffsetAndFTextWidthAndBlockIndex(ubbSelectorPair
                                .getUpUbbSelectorPosition(),
                        index - 1, charOffsets, blockIndexInFParagraph - 1);
                //高亮下一个索引
                setFTextIndexAndFTextOffsetAndFTextWidthAndBlockIndex(ubbSelectorPair
                                .getDownUbbSelectorPosition(),
                        index + 1, charOffsets, blockIndexInFParagraph + 1);
            } else {
                //高亮下一个索引
                setFTextIndexAndFTextOffsetAndFTextWidthAndBlockIndex(ubbSelectorPair
                                .getDownUbbSelectorPosition(),
                        index + 1, charOffsets, blockIndexInFParagraph + 1);
            }
        } else {
            if (index - 2 >= 0) {
                //高亮上一个索引和上上个索引
                setFTextIndexAndFTextOffsetAndFTextWidthAndBlockIndex(ubbSelectorPair
                                .getUpUbbSelectorPosition(),
                        index - 2, charOffsets, blockIndexInFParagraph - 2);
            } else if (index - 1 >= 0) {
                //高亮上一个索引
                setFTextIndexAndFTextOffsetAndFTextWidthAndBlockIndex(ubbSelectorPair
                                .getUpUbbSelectorPosition(),
                        index - 1, charOffsets, blockIndexInFParagraph - 1);
            }
        }
        //上位置从字符开头开始，下位置到字符末尾结束
        ubbSelectorPair.getUpUbbSelectorPosition().setOffsetInFGlyphOrFTextSpan(0f);
        // The up end starts at the left edge of its character and the down end stops at the right
        // edge of its character, so both end characters are included.
        ubbSelectorPair.getDownUbbSelectorPosition().setOffsetInFGlyphOrFTextSpan(ubbSelectorPair
                .getDownUbbSelectorPosition().getfGlyphWidthOrFTextWidth());
    }

    private void setFTextIndexAndFTextOffsetAndFTextWidthAndBlockIndex(
            UbbPosition ubbPosition, int index, float[] charOffsets, int blockIndex) {
        // index must lie inside the span, because it indexes charOffsets and the data directly.
        ubbPosition.setfTextIndex(index);
        ubbPosition.setfTextOffset(charOffsets[index]);
        ubbPosition.setfGlyphWidthOrFTextWidth(paint.measureText(
                text.getData(), text.getStart() + index, 1));
        ubbPosition.setBlockIndexInFParagraph(blockIndex);
    }

    @Override
    public void render(Canvas canvas, float x, float y, FRect visibleBounds,
                       StringBuilder stringBuilder, HighlightAreas highlightAreas,
                       UbbPosition ubbPositionOnStartRender,
                       UbbSelectorPair ubbSelectorPair,
                       boolean isCanSelected, FUbbParagraphView.RenderDelegate renderDelegate) {
        canvas.drawText(text.getData(), text.getStart(), text.size(), x, y, paint);
        drawHighLightAreas(canvas, x, y, visibleBounds, ubbPositionOnStartRender,
                ubbSelectorPair, highlightAreas);
        drawSelectArea(canvas, x, y, visibleBounds, stringBuilder, ubbPositionOnStartRender
                , ubbSelectorPair, isCanSelected);
    }

    /**
     * 绘制高亮区域
     */
    protected void drawHighLightAreas(Canvas canvas, float x, float y,
                                      FRect visibleBounds, UbbPosition ubbPositionOnStartRender,
                                      UbbSelectorPair ubbSelectorPair,
                                      HighlightAreas highlightAreas) {
        // Nothing is highlighted when the pair reports solution mode or hides everything.
        if (ubbSelectorPair == null || ubbSelectorPair.getIsSolution() || ubbSelectorPair.isHideAll()) {
            return;
        }
        if (highlightAreas == null || highlightAreas.getHighlightAreaList() == null) {
            return;
        }
        // One paint is reused, with its colour reset from each area's stored value.
        Paint highLightPaint = new Paint();
        for (HighlightArea highlightArea : highlightAreas.getHighlightAreaList()) {
            highLightPaint.setColor(UbbSelectorPair.HighlightColor
                    .getRealColor(highlightArea.getHighlightColorIntValue()));
            drawAreaBetweenUbbPositions(canvas, x, y, visibleBounds, ubbPositionOnStartRender,
                    highlightArea.getUpUbbPosition(), highlightArea.getDownUbbPosition(),
                    null, highLightPaint);
        }
    }

    /*
     * 绘制选中的区域
     */
    protected void drawSelectArea(Canvas canvas, float x, float y, FRect visibleBounds,
                                  StringBuilder stringBuilder,
                                  UbbPosition ubbPositionOnStartRender,
                                  UbbSelectorPair ubbSelectorPair,
                                  boolean isCanSelected) {
        // The live selection draws only when selecting is allowed, the state is neither HIDE nor
        // HIGH_LIGHT, and hide-all is off.
        if (!isCanSelected || ubbSelectorPair == null
                || ubbSelectorPair.getSelectState() == UbbSelectorPair.SelectState.HIDE
                || ubbSelectorPair.getSelectState() == UbbSelectorPair.SelectState.HIGH_LIGHT
                || ubbSelectorPair.isHideAll()) {
            return;
        }
        drawAreaBetweenUbbPositions(canvas, x, y, visibleBounds, ubbPositionOnStartRender,
                ubbSelectorPair.getUpUbbSelectorPosition(), ubbSelectorPair.getDownUbbSelectorPosition(),
                stringBuilder, super.getPaint());
    }

    /**
     * 根据上下位置画出位置区间
     */
    private void drawAreaBetweenUbbPositions(Canvas canvas, float x, float y,
                                             FRect visibleBounds,
                                             UbbPosition ubbPositionOnStartRender,
                                             UbbPosition destUpUbbPosition,
                                             UbbPosition destDownUbbPosition,
                                             StringBuilder stringBuilder,
                                             Paint paint) {
        // Each end is clipped to this span as a char index plus an offset inside that char.
        Pair<Integer, Float> upPositionInfo =
                getIndexAndOffsetFromIndexInFTextSpan(ubbPositionOnStartRender, destUpUbbPosition);
        // A positive inner offset counts as past its character, so up (2, 0) and down (4, 5)
        // compare as 2 and 5. Nothing is drawn or copied unless the up end is before the down end
        // and both indexes fall inside the span.
        Pair<Integer, Float> downPositionInfo =
                getIndexAndOffsetFromIndexInFTextSpan(ubbPositionOnStartRender, destDownUbbPosition);

        //如果upPositionInfo在downPositionInfo之后就不做操作
        if ((upPositionInfo.first + (upPositionInfo.second > 0 ? 1 : 0))
                < (downPositionInfo.first + (downPositionInfo.second > 0 ? 1 : 0))
                && upPositionInfo.first < text.size() && downPositionInfo.first < text.size()) {
            //画出位置区间范围
            if (text.getCharOffsets() != null) {
                // For that example, the rectangle runs from charOffsets[2] to charOffsets[4] + 5,
                // over the visible bounds' height.
                canvas.drawRect(
                        x + text.getCharOffsets()[upPositionInfo.first] + upPositionInfo.second,
                        y + visibleBounds.getY(),
                        x + text.getCharOffsets()[downPositionInfo.first] + downPositionInfo.second,
                        y + visibleBounds.getY() + visibleBounds.getHeight(),
                        paint);
            }

            if (stringBuilder != null) {
                // The same rounding picks whole characters, so the example copies absolute indexes
                // start + 2 up to start + 5.
                stringBuilder.append(text.getStringBuilderBetween(
                        text.getStart() + upPositionInfo.first
                                + (upPositionInfo.second == 0 ? 0 : 1),
                        text.getStart() + downPositionInfo.first
                                + (downPositionInfo.second == 0 ? 0 : 1)));
            }
        }
    }

    /*
     * 根据指定位置和相对于当前FTextSpan开始位置，获取它的索引值和当前索引值开始位置相对于FTextSpan的偏移值
     */
    private Pair<Integer, Float> getIndexAndOffsetFromIndexInFTextSpan(UbbPosition ubbPositionOnStartRender,
                                                                       UbbPosition destUbbPosition) {
        // An empty span yields (0, 0). Otherwise paragraph, then line, then glyph index are
        // compared with the position where this span started rendering. An earlier end clips to
        // (0, 0), a later one clips to the last char plus its full width, and only an end inside
        // this glyph keeps its own index and offset.
        if (text.size() == 0) {
            return new Pair<Integer, Float>(0, 0f);
        }
        //起始点在前一段落
        if (destUbbPosition.getfParagraphIndex() < ubbPositionOnStartRender.getfParagraphIndex()) {
            return new Pair<Integer, Float>(0, 0f);
            //起始点在后面段落
        } else if (destUbbPosition.getfParagraphIndex() > ubbPositionOnStartRender.getfParagraphIndex()) {
            return new Pair<Integer, Float>(text.size() - 1, widthOfTheLastChar);
        }
        //起始点在前一行
        if (destUbbPosition.getfLineIndex() < ubbPositionOnStartRender.getfLineIndex()) {
            return new Pair<Integer, Float>(0, 0f);
            //起始点在后一行
        } else if (destUbbPosition.getfLineIndex() > ubbPositionOnStartRender.getfLineIndex()) {
            return new Pair<Integer, Float>(text.size() - 1, widthOfTheLastChar);
        }
        //起始点在前一个字符
        if (destUbbPosition.getfGlyphIndex() < ubbPositionOnStartRender.getfGlyphIndex()) {
            return new Pair<Integer, Float>(0, 0f);
            //起始点在后一个字符
        } else if (destUbbPosition.getfGlyphIndex() > ubbPositionOnStartRender.getfGlyphIndex()) {
            return new Pair<Integer, Float>(text.size() - 1, widthOfTheLastChar);
        }
        return new Pair<Integer, Float>(destUbbPosition.getfTextIndex(), destUbbPosition
                .getOffsetInFGlyphOrFTextSpan());
    }

    /*
     * 如果设置了颜色资源，则按当前主题重新设置paint的颜色
     */
    public void resetPaintIfNeed(Context context) {
        // The resource is resolved through the current theme on each call, so calling this after a
        // theme change recolours the paint in place.
        if (colorResId != 0) {
            int color = ThemeUtils.processColor(context, colorResId);
            paint.setColor(color);
        }
    }

}
