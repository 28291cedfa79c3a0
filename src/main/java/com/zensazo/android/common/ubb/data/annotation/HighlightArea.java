/*
 * A highlighted span between two positions with an int color. contain tests membership by position
 * order, with both ends included. getLength measures the span by offsets. minus cuts a selection
 * out of the span and returns whatever remains.
 */
package com.zensazo.android.common.ubb.data.annotation;

import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.ubb.data.UbbPosition;
import com.zensazo.android.common.ubb.popup.UbbSelectHandler;

import java.util.ArrayList;
import java.util.List;

public class HighlightArea extends BaseData implements AnnotationArea {
    private UbbPosition upUbbPosition;
    private UbbPosition downUbbPosition;
    private int highlightColorIntValue;

    public HighlightArea() {
    }

    public HighlightArea(UbbPosition upUbbPosition, UbbPosition downUbbPosition,
                         int highlightColorIntValue) {
        this.upUbbPosition = upUbbPosition;
        this.downUbbPosition = downUbbPosition;
        this.highlightColorIntValue = highlightColorIntValue;
    }

    @Override
    public UbbPosition getUpUbbPosition() {
        return upUbbPosition;
    }

    public void setUpUbbPosition(UbbPosition upUbbPosition) {
        this.upUbbPosition = upUbbPosition;
    }

    @Override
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

    public boolean contain(UbbPosition selectPosition) {
        // Unlike CorrectionArea.contains there is no null check, so both ends must be set before
        // this is called.
        return (selectPosition.isAfter(upUbbPosition) || selectPosition.isSamePosition(upUbbPosition))
                && (downUbbPosition.isAfter(selectPosition) || downUbbPosition.isSamePosition(selectPosition));
    }

    public int getLength() {
        // For example, offsets 10 and 25 give a length of 15.
        return downUbbPosition.getOffset() - upUbbPosition.getOffset();
    }

    /**
     * Returns up to two pieces, the part before the selection start and the part after its end,
     * each keeping this color. For example, area 10–40 minus selection 15–20 gives 10–15 and
     * 20–40. The list is empty when the selection starts at or before this area and ends at or
     * after it. This area's own position objects are reused in the pieces.
     */
    public List<HighlightArea> minus(UbbSelectHandler selectHandler) {
        List<HighlightArea> resultAreas = new ArrayList<>();
        if (selectHandler.getStartPosition().isAfter(upUbbPosition)) {
            resultAreas.add(new HighlightArea(upUbbPosition,
                    selectHandler.getStartPosition().copy(), highlightColorIntValue));
        }
        if (downUbbPosition.isAfter(selectHandler.getEndPosition())) {
            resultAreas.add(new HighlightArea(selectHandler.getEndPosition().copy(),
                    downUbbPosition, highlightColorIntValue));
        }
        return resultAreas;
    }
}
