/*
 * Maps bracketed emotion codes such as "[hi]" to a pair of drawable resource ids, one animated and
 * one static, and returns either id for a code. Both lookups read the same fixed map with exact,
 * case-sensitive keys, so an unknown code gives null from each.
 */
package com.vallenix.tutor.live.module.chat

import com.vallenix.tutor.live.R

object ChatEmojiHelper {
    private val emotionDrawables = mapOf(
            "[666]" to EmotionDrawable(R.drawable.live_group_emotion_666, R.drawable.live_group_emotion_static_666),
            "[cheer]" to EmotionDrawable(R.drawable.live_group_emotion_cheer, R.drawable.live_group_emotion_static_cheer),
            "[funny]" to EmotionDrawable(R.drawable.live_group_emotion_funny, R.drawable.live_group_emotion_static_funny),
            "[hi]" to EmotionDrawable(R.drawable.live_group_emotion_hi, R.drawable.live_group_emotion_static_hi),
            "[no]" to EmotionDrawable(R.drawable.live_group_emotion_no, R.drawable.live_group_emotion_static_no),
            "[nod]" to EmotionDrawable(R.drawable.live_group_emotion_nod, R.drawable.live_group_emotion_static_nod)
    )

    fun getStaticDrawableId(type: String): Int? {
        return emotionDrawables[type]?.staticDrawable
    }

    fun getAnimatedDrawableId(type: String): Int? {
        return emotionDrawables[type]?.animatedDrawable
    }

    /**
     * Holds the two ids for one code: getAnimatedDrawableId returns the first and
     * getStaticDrawableId returns the second.
     */
    data class EmotionDrawable(val animatedDrawable: Int, val staticDrawable: Int)
}
