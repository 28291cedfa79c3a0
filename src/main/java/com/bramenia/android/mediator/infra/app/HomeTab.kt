/*
 * Home tab names paired with their string values.
 */
package com.bramenia.android.mediator.infra.app

enum class HomeTab(val value: String) {

    UNKNOWN(""),
    /** 课程 */
    LESSON("lesson"),
    MY_COURSE("my_course"),
    /** 个人中心 */
    USER_CENTER("user_center")

    ;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): HomeTab {
            // The match is exact and case-sensitive. Null or unrecognised values such as "Lesson"
            // fall back to UNKNOWN.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }

}
