/*
 * Plain mutable pair of a lecture section and its index.
 */
package com.vallenix.tutor.live.room.large;

import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;

public class LectureSectionHolder {
    public LectureSectionVO lectureSection;
    public int sectionIndex;
}
