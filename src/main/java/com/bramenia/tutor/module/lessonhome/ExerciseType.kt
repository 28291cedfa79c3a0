/*
 * Enumerates five exercise kinds, from homework and role play to notes and extension practice.
 */
package com.bramenia.tutor.module.lessonhome

enum class ExerciseType {
    /**
     * 课后作业
     */
    HOMEWORK,

    /**
     * 情景模拟
     */
    ROLE_PLAY,

    /**
     * 预习作业
     */
    PRESTUDY,

    /**
     * 课堂笔记
     */
    NOTE,

    /**
     * 课后拓展题
     */
    EXTENSION_PRACTICE
}
