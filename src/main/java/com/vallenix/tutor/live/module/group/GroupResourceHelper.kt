/*
 * Maps encourage tags to drawables, looks up emoji through ChatEmojiHelper, and picks default
 * avatars by index. It also loads animated WebP resources into an ImageView with Glide, using
 * AnimatedWebpRequestListener so non-autoplay animations play once.
 */
package com.vallenix.tutor.live.module.group

import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.module.chat.ChatEmojiHelper
import com.bramenia.android.common.helper2.isActivityActive

object GroupResourceHelper {
    /**
     * Any string other than these bracketed tags has no entry, so getEncourageIcon returns null
     * for it.
     */
    private val emojiResIds = mapOf<String, Int>(
            "[比心]" to R.drawable.live_group_encourage_finger_heart,
            "[爱心发射]" to R.drawable.live_group_encourage_love_attack,
            "[加油]" to R.drawable.live_group_encourage_drum,
            "[点赞]" to R.drawable.live_group_encourage_give_like
    )

    val defaultAvatarRes = R.drawable.live_group_default_avatar_mentor


    /**
     * Each pair holds the large avatar first and the small one second, at indices 0 to 6.
     */
    private val avatarResPairs = listOf(
            Pair(R.drawable.live_group_default_avatar_0_l, R.drawable.live_group_default_avatar_0_s),
            Pair(R.drawable.live_group_default_avatar_1_l, R.drawable.live_group_default_avatar_1_s),
            Pair(R.drawable.live_group_default_avatar_2_l, R.drawable.live_group_default_avatar_2_s),
            Pair(R.drawable.live_group_default_avatar_3_l, R.drawable.live_group_default_avatar_3_s),
            Pair(R.drawable.live_group_default_avatar_4_l, R.drawable.live_group_default_avatar_4_s),
            Pair(R.drawable.live_group_default_avatar_5_l, R.drawable.live_group_default_avatar_5_s),
            Pair(R.drawable.live_group_default_avatar_6_l, R.drawable.live_group_default_avatar_6_s)
    )

    fun getDefaultAvatar(hashCode: Int, smallAvatar: Boolean = false): Int {
        val size = avatarResPairs.size
        var index = hashCode
        // The input is used as the index as is, not reduced modulo size: 3 picks pair 3, while 7
        // or -1 fall back to pair 0.
        if (index < 0 || index >= size) {
            index = 0
        }
        return if (smallAvatar) {
            avatarResPairs.get(index).second
        } else {
            avatarResPairs.get(index).first
        }
    }

    fun getEncourageIcon(type: String) = emojiResIds[type]

    fun getEmojiRes(type: String) = ChatEmojiHelper.getStaticDrawableId(type)


    /**
     * As a member extension, this can only be called with GroupResourceHelper in scope; a null
     * resId, such as a missing encourage icon, leaves the view untouched.
     */
    fun ImageView.setAnimatedWebp(resId: Int?, autoPlay: Boolean = false) {
        if (resId != null) {
            //Check if Activity is shutdown
            if (!isActivityActive(context)) {
                return
            }
            try {
                // Skips Glide's memory cache, so a cached drawable is not reused; any Throwable
                // thrown while starting the load is logged with its stack trace and message, not
                // rethrown.
                Glide.with(context)
                        .load(resId)
                        .listener(AnimatedWebpRequestListener(autoPlay))
                        .skipMemoryCache(true)
                        .into(this@setAnimatedWebp)
            } catch (t: Throwable) {
                LazyLogger.logThird("GroupResourceHelper/setAnimatedWebp") {
                    putExtra("stack", Log.getStackTraceString(t))
                    putExtra("err", t.toString())
                }
            }
        }
    }
}
