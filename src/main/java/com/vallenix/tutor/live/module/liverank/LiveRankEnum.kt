/*
 * Lists the regular rank types. Each entry pairs a key pattern with the LiveRank subclass that
 * parses it. LiveRankDeserializer checks entries in declaration order, so when two regexes could
 * match one key, the earlier entry wins. Each format has one %d per digit group of its regex.
 */
package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.data.quiz.CorrectCountRank
import com.vallenix.tutor.live.data.quiz.TeamCorrectRank
import com.vallenix.tutor.live.module.fullattendance.data.LiveFullAttendanceRank
import com.vallenix.tutor.live.module.large.teamrank.TeamRank
import com.vallenix.tutor.live.module.signin.data.SignInRank

/**
 * 常规排行类型
 *
 * Add New (常规)排行:
 * - 在本枚举entry中添加项
 * - 在本类以外继承[LiveRank]
 */
enum class LiveRankEnum(val regex: String, val format: String, val clazz: Class<out LiveRank>) {
    SIGN_IN(
            "lsirtr:(\\d+)",
            "lsirtr:%d",
            SignInRank::class.java
    ),
    TEAM_RANK(
            "lrtsr:(\\d+):(\\d+)",
            "lrtsr:%d:%d",
            TeamRank::class.java
    ),

    FULL_ATTENDANCE_RANK(
            "lfafar:(\\d+)",
            "lfafar:%d",
            LiveFullAttendanceRank::class.java
    ),

    TEAM_CORRECT_RANK(
            "letcrr:(\\d+):(\\d+)",
            "letcrr:%d:%d",
            TeamCorrectRank::class.java
    ),
    /**
     * This entry and MULTI_QUIZ_RANK parse into the same class and differ only in their key
     * prefix.
     */
    SINGLE_QUIZ_RANK(
            "SQE-CCR:(\\d+):(\\d+)",
            "SQE-CCR:%d:%d",
            CorrectCountRank::class.java
    ),
    MULTI_QUIZ_RANK(
            "CQE-CCR:(\\d+):(\\d+)",
            "CQE-CCR:%d:%d",
            CorrectCountRank::class.java
    ),
    ;
}
