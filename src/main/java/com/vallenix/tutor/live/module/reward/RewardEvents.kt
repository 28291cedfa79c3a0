/*
 * Posts reward events on the default EventBus. Three methods forward the object they are given.
 * postExerciseResult builds a coin toast WebLoadConfig from quiz counts and posts it through
 * postToastEvent.
 */
package com.vallenix.tutor.live.module.reward

import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO.QuizType
import org.greenrobot.eventbus.EventBus

/**
 * 奖励相关的事件发出类
 */
object RewardEvents {

    @JvmStatic
    fun postToastEvent(event: WebLoadConfig) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postRewardEvent(event: WebLoadRewardEvent) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postRewardBackupTriggerEvent(event: RewardBackupTriggerEvent) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postExerciseResult(
        quizId: Long,
        totalCount: Int,
        rightCount: Int,
        type: QuizType? = null
    ) {
        // Null, or any type other than pre-class or post-class, maps to "inClass".
        val quizType = when (type) {
            QuizType.PRE_CLASS -> "preClass"
            QuizType.POST_CLASS -> "postClass"
            else -> "inClass"
        }
        // Counts travel as strings, both in the headers and in the extras.
        val headers = mutableMapOf(
            "quizId" to quizId.toString(),
            "type" to quizType,
            "totalCount" to totalCount.toString(),
            "rightCount" to rightCount.toString()
        )
        val extras = mutableMapOf(
            "totalCount" to totalCount.toString(),
            "rightCount" to rightCount.toString()
        )
        // 特殊逻辑，如果没答对，不需要缓存
        val cached = rightCount != 0
        // For example, 0 right out of 5 sets caching to false, while 3 out of 5 enables it.
        val builder = WebLoadConfig.WebLoadConfigBuilder()
        builder.withUrl("toast/coin-toast")
            .withHeaders(headers)
            .withTitle("toast/v2/exercise-result")
            .withExtras(extras)
            .withCacheEnabled(cached)
        postToastEvent(builder.build())
    }
}
