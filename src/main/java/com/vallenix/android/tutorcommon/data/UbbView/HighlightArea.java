/*
 * One highlighted span of UBB content between an upper and a lower UbbPosition, with its color
 * stored as an int. contain and minus compare positions only through UbbPosition's isAfter and
 * isSameWith, and minus removes part of a highlight while keeping the rest in the same color.
 */
package com.vallenix.android.tutorcommon.data.UbbView;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个高亮区域
 */
public class HighlightArea extends BaseData {
    /**
     * 上下端点
     */
    private UbbPosition upUbbPosition;
    private UbbPosition downUbbPosition;
    /**
     * 当前高亮色值
     */
    private int highlightColorIntValue;

    public HighlightArea() {
    }

    public HighlightArea(UbbPosition upUbbPosition, UbbPosition downUbbPosition, int highlightColorIntValue) {
        this.upUbbPosition = upUbbPosition;
        this.downUbbPosition = downUbbPosition;
        this.highlightColorIntValue = highlightColorIntValue;
    }

    public UbbPosition getUpUbbPosition() {
        return upUbbPosition;
    }

    public void setUpUbbPosition(UbbPosition upUbbPosition) {
        this.upUbbPosition = upUbbPosition;
    }

    public UbbPosition getDownUbbPosition() {
        return downUbbPosition;
    }

    public void setDownUbbPosition(UbbPosition downUbbPosition) {
        this.downUbbPosition = downUbbPosition;
    }

    public int getHighlightColorIntValue() {
        return highlightColorIntValue;
    }

    public void setColor(int color) {
        this.highlightColorIntValue = color;
    }

    /**
     * Inclusive at both ends, so a position equal to either endpoint counts as inside; both
     * endpoints must be non-null.
     */
    public boolean contain(UbbPosition position) {
        return (position.isAfter(upUbbPosition) || position.isSameWith(upUbbPosition))
                && (downUbbPosition.isAfter(position) || downUbbPosition.isSameWith(position));
    }

    /**
     * 获得长度
     *
     * @return length
     */
    public int getLength() {
        // Only block indices are counted: an area whose ends lie in blocks 2 and 5 has length 3,
        // and an area inside one block has length 0 however much of it is covered.
        return downUbbPosition.getBlockIndex() - upUbbPosition.getBlockIndex();
    }

    /**
     * Cuts the selection's span out of this area and returns what remains. There is a piece before
     * the selection when the selection's upper end is after this area's upper end, and a piece
     * after it when this area's lower end is after the selection's lower end. A selection inside
     * the area gives two pieces, one overlapping a single end gives one, and one covering the
     * whole area gives an empty list. The pieces keep this area's color and its own endpoint
     * objects, but they hold copies of the selection's endpoints.
     */
    public List<HighlightArea> minus(UbbSelectorPair anotherAreaPair) {
        List<HighlightArea> ret = new ArrayList<HighlightArea>();
        if (anotherAreaPair.getUpUbbSelectorPosition().isAfter(upUbbPosition)) {
            ret.add(new HighlightArea(upUbbPosition, anotherAreaPair.getUpUbbSelectorPosition().getCopy(),
                    highlightColorIntValue));
        }
        if (downUbbPosition.isAfter(anotherAreaPair.getDownUbbSelectorPosition())) {
            ret.add(new HighlightArea(anotherAreaPair.getDownUbbSelectorPosition().getCopy(), downUbbPosition,
                    highlightColorIntValue));
        }
        return ret;
    }
}
