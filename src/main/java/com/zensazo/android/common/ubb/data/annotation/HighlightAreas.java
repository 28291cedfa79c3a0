/*
 * Holds the highlight areas for one set id and content id in a list. add and delete edit that
 * list, and get and index read it.
 */
package com.zensazo.android.common.ubb.data.annotation;

import android.support.annotation.Nullable;

import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HighlightAreas extends BaseData {

    private long setId;
    private int contentId;

    private List<HighlightArea> highlightAreaList;

    /**
     * Leaves the list null; only the two-argument constructor creates it, so add, delete and index
     * need an instance built that way.
     */
    public HighlightAreas() {
    }

    public HighlightAreas(long setId, int contentId) {
        this.setId = setId;
        this.contentId = contentId;
        highlightAreaList = new ArrayList<>();
    }

    public long getSetId() {
        return setId;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public int getContentId() {
        return contentId;
    }

    public int index(HighlightArea area) {
        // Matches by equals and returns -1 when the area is not in the list.
        return highlightAreaList.indexOf(area);
    }

    @Nullable
    public HighlightArea get(int index) {
        return CollectionUtils.get(highlightAreaList, index, null);
    }

    public List<HighlightArea> getHighlightAreaList() {
        return highlightAreaList;
    }

    public void add(HighlightArea area) {
        highlightAreaList.add(area);
    }

    public void add(List<HighlightArea> areaList) {
        highlightAreaList.addAll(areaList);
    }

    public void delete(HighlightArea area) {
        // Removes only the first equal element, while the list overload below removes every
        // element equal to any given one.
        highlightAreaList.remove(area);
    }

    public void delete(List<HighlightArea> areaList) {
        highlightAreaList.removeAll(areaList);
    }
}
