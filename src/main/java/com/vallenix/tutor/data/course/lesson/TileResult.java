/*
 * Holds one page of lesson list items, with the start and end cursor strings that bound it and a
 * banner image id. It has getters only, so it is filled from outside.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class TileResult extends BaseData {

    private String startCursor;
    private String endCursor;
    private List<LessonListItem> list;
    private String bannerImageId;

    public String getStartCursor() {
        return startCursor;
    }

    public String getEndCursor() {
        return endCursor;
    }

    public List<LessonListItem> getList() {
        return list;
    }

    public String getBannerImageId() {
        return bannerImageId;
    }

}
