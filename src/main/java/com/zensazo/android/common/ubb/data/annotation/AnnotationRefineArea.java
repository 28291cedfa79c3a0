/*
 * An annotation area that groups child areas under its own upper and lower positions. When
 * children are themselves refine areas, the groups form a tree. addOneLevelAnnotation adds areas
 * while flattening away deeper nesting. shiftXPositionBy moves this area and its direct refine
 * children sideways.
 */
package com.zensazo.android.common.ubb.data.annotation;

import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.ubb.data.UbbPosition;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnotationRefineArea extends BaseData implements AnnotationArea {
    private UbbPosition upPosition;
    private UbbPosition downPosition;
    private List<AnnotationArea> annotationAreaList;

    public AnnotationRefineArea() {
        upPosition = new UbbPosition();
        downPosition = new UbbPosition();
        annotationAreaList = new ArrayList<>();
    }

    /**
     * Leaves both positions null until the setters are called. The given list is stored as is, so
     * later adds also change the caller's list.
     */
    public AnnotationRefineArea(List<AnnotationArea> list) {
        annotationAreaList = list;
    }

    @Override
    public UbbPosition getUpUbbPosition() {
        return upPosition;
    }

    public void setUpUbbPosition(UbbPosition position) {
        upPosition = position;
    }

    @Override
    public UbbPosition getDownUbbPosition() {
        return downPosition;
    }

    public void setDownUbbPosition(UbbPosition position) {
        downPosition = position;
    }

    public List<AnnotationArea> getAnnotationAreaList() {
        return annotationAreaList;
    }

    public void setAnnotationAreaList(
            List<AnnotationArea> annotationAreaList) {
        this.annotationAreaList = annotationAreaList;
    }

    public void add(AnnotationArea annotationArea) {
        annotationAreaList.add(annotationArea);
    }

    public void addOneLevelAnnotation(AnnotationRefineArea area) {
        // If the area's first child is not a refine area, or get(0) yields null, the area itself
        // is added. Otherwise only direct children whose own first child is not a refine area are
        // added, and deeper levels are dropped. For example, A holding B holding a leaf adds B,
        // not A.
        if (!(area.get(0) instanceof AnnotationRefineArea)) {
            add(area);
        } else {
            for (AnnotationArea child : area.getAnnotationAreaList()) {
                if (child instanceof AnnotationRefineArea) {
                    if (!(((AnnotationRefineArea) child).get(0) instanceof AnnotationRefineArea)) {
                        add(child);
                    }
                }
            }
        }
    }

    public AnnotationArea get(int index) {
        return CollectionUtils.get(annotationAreaList, index, null);
    }

    public void shiftXPositionBy(float position, boolean isNegative) {
        // For example, 5 with isNegative true moves every affected x by -5.
        float offset = isNegative ? -position : position;
        upPosition.x += offset;
        downPosition.x += offset;
        // Only direct children that are refine areas move, and their own children stay where they
        // are.
        for (AnnotationArea annotationArea : annotationAreaList) {
            if (annotationArea instanceof AnnotationRefineArea) {
                annotationArea.getUpUbbPosition().x += offset;
                annotationArea.getDownUbbPosition().x += offset;
            }
        }
    }

}
