/*
 * Highlighted span of UBB text between an upper and a lower position, with a color value. contain
 * tests a position against the inclusive span, and minus cuts a selection out of the span and
 * returns the leftover pieces in the same color.
 */
package com.vallenix.android.common.data.UbbView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 高亮区域数据结构
 */
public class HighlightArea extends BaseData {
    private UbbPosition upUbbPosition;
    private UbbPosition downUbbPosition;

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

    public void setColor(int highlightColorIntValue) {
        this.highlightColorIntValue = highlightColorIntValue;
    }

    /**
     * Both ends count as inside: a position equal to the upper or the lower bound returns true.
     */
    public boolean contain(UbbPosition position) {
        return (position.isAfter(upUbbPosition) || position.isSameWith(upUbbPosition)) &&
                (downUbbPosition.isAfter(position) || downUbbPosition.isSameWith(position));
    }

    /**
     * Counts only whole blocks between the ends; two positions in the same block give 0.
     */
    public int getLength() {
        return downUbbPosition.getBlockIndex() - upUbbPosition.getBlockIndex();
    }

    /**
     * 当前的HighlightArea集中减去一个选择的部分
     */
    public List<HighlightArea> minus(UbbSelectorPair ubbSelectorPair) {
        // Example in block terms: an area from block 2 to 10 minus a selection from 4 to 6 yields
        // [2,4] and [6,10]; a selection covering the whole area yields an empty list. The area's
        // own endpoint objects are reused, while the selection endpoints go through getCopy().
        List<HighlightArea> list = new ArrayList<HighlightArea>();
        if(ubbSelectorPair.getUpUbbSelectorPosition().isAfter(upUbbPosition)) {
            list.add(new HighlightArea(upUbbPosition, ubbSelectorPair.getUpUbbSelectorPosition().getCopy(), highlightColorIntValue));
        }
        if(downUbbPosition.isAfter(ubbSelectorPair.getDownUbbSelectorPosition())) {
            list.add(new HighlightArea(ubbSelectorPair.getDownUbbSelectorPosition().getCopy(), downUbbPosition, highlightColorIntValue));
        }
        return list;
    }
}
