/*
 * A final holder for TeacherInfoType, whose constants are lecture, oneVsOne and other.
 */
package com.vallenix.tutor.common.data;

public final class OpenTeacherInfoSpec {

    public static enum TeacherInfoType {
        /** 主课上课中。 */
        lecture,

        /** 一对一上课中。 */
        oneVsOne,

        /** 其它。 */
        other
    }
}
