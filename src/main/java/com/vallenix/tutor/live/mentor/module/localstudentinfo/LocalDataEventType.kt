/*
 * Names which part of the local student state a posted LocalDataEvent reports.
 */
package com.vallenix.tutor.live.mentor.module.localstudentinfo

// 类型变更：学生基本信息/举手信息/画笔权限/禁麦信息
enum class LocalDataEventType {
    STUDENT_ENTER_RESULT, // 房间初始化学生信息
    STUDENT_LIST, // 学生列表更新
    WIDGET_STATE, // 学生在线麦上变化
    MUTE, // 禁麦变化
    STROKE, // 画笔变化
}
