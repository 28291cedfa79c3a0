/*
 * Immutable pair of a lecture page and its integer index, both public final fields.
 */
package com.vallenix.tutor.live.highschool.module.lecture;

import com.vallenix.tutor.live.engine.common.userdata.keynote.LecturePageVO;

public class LecturePageRef {
    public final int index;
    public final LecturePageVO page;

    public LecturePageRef(int index, LecturePageVO page) {
        this.index = index;
        this.page = page;
    }
}
