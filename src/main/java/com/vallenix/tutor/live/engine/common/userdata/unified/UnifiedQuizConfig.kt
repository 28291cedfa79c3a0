/*
 * Declares quiz-level switches read as plain booleans, plus conversion of the config to a protobuf
 * message.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified

import com.google.protobuf.MessageLite

interface UnifiedQuizConfig {
    fun isUnified(): Boolean

    fun isCloseSingleQuestionQuiz(): Boolean

    fun isRankSupported(): Boolean

    fun isUserInspiringOn(): Boolean

    fun toProto(): MessageLite
}
