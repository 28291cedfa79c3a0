/*
 * Keeps one boolean taken from a Switch message and exposes it through the unified quiz-config
 * getters. fromProto copies the enabled field into closeSingleQuestionQuiz and returns a
 * QuizConfig built from this object. toProto writes that flag back. The unified, rank-supported
 * and user-inspiring flags are constant false.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedQuizConfig
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto.Switch

class MentorQAQuizConfig : BaseData(), UnifiedQuizConfig {
    @get:JvmName("isUnifiedValue")
    val isUnified: Boolean
        get() = false
    @get:JvmName("isRankSupportedValue")
    val isRankSupported: Boolean
        get() = false
    @get:JvmName("isUserInspiringOnValue")
    val isUserInspiringOn: Boolean
        get() = false

    /**
     * Stays false unless a Switch with enabled present is read.
     */
    private var closeSingleQuestionQuiz = false

    @get:JvmName("isCloseSingleQuestionQuizValue")
    val isCloseSingleQuestionQuiz: Boolean
        get() = closeSingleQuestionQuiz

    fun fromProto(proto: Switch): QuizConfig {
        if (proto.hasEnabled())
            // The proto's enabled value is stored directly as the close flag. For example,
            // enabled=true makes isCloseSingleQuestionQuiz return true.
            closeSingleQuestionQuiz = proto.enabled

        return toUnifiedQuizConfig()
    }

    private fun toUnifiedQuizConfig(): QuizConfig {
        return QuizConfig(this)
    }

    override fun toProto(): Switch {
        val dst = Switch.newBuilder()
        // Always written, so a Switch read without enabled comes back out with enabled=false set
        // explicitly.
        dst.setEnabled(closeSingleQuestionQuiz)
        return dst.buildChecked()
    }

    override fun toString(): String {
        return "QuizConfig{" +
                "closeSingleQuestionQuiz=" + closeSingleQuestionQuiz +
                "}"
    }

    // The unified interface reads these through its getter functions.
    override fun isUnified(): Boolean = isUnified
    override fun isRankSupported(): Boolean = isRankSupported
    override fun isUserInspiringOn(): Boolean = isUserInspiringOn
    override fun isCloseSingleQuestionQuiz(): Boolean = isCloseSingleQuestionQuiz
}
