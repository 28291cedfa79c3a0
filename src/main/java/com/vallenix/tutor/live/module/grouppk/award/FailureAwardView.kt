/*
 * Shows the award area of an eliminated group. showFailure makes the root visible, binds
 * thisGroupInfo to the header and to a formatted comfort title, then fades both to 0.6 opacity.
 * showPraise plays the praise image as an animated WebP over them. hidePraise removes that image
 * and brings the header and title from 0.6 back to full opacity, which matches where showFailure
 * ends, so the calls are meant to run in that order. cancelAnimations stops whichever of the two
 * stored fade sets were started.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo
import com.vallenix.tutor.live.ui.GroupPKMemberHeaderContainer
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResourceUtils

/**
 * 淘汰领奖区
 */
class FailureAwardView(
        private val rootView: View,
        private val thisGroupInfo: AwardGroupInfo) {

    companion object {
        /**
         * Used as the duration, in milliseconds, of both fade sets here, not as a delay.
         */
        private const val TITLE_ANIM_OFFSET_TIME: Long = 165
    }

    /**
     * Each field holds only the most recent set from its method, so a second call to showFailure
     * or hidePraise replaces the reference and cancelAnimations can no longer reach the earlier
     * set.
     */
    private var failureAnimator: Animator? = null
    private var hideAnimator: Animator? = null

    // 淘汰
    private val headerContainer: GroupPKMemberHeaderContainer = rootView.findViewById(R.id.failure_group_info)
    private val victoryTitle: TextView = rootView.findViewById(R.id.group_pk_victory_title)!!
    private val praiseImage: ImageView = rootView.findViewById(R.id.group_pk_praise)!!

    fun showFailure() {
        rootView.visibility = View.VISIBLE
        headerContainer.setGroupInfo(thisGroupInfo)
        victoryTitle.text = ResourceUtils.getFormattedString(R.string.live_group_pk_failure_comfort_title, thisGroupInfo.name)

        // 头像和标题同时淡入
        val headerAnimator = AnimatorUtils.alphaAnimator(headerContainer, TITLE_ANIM_OFFSET_TIME, 0f, 0.6f)
        val titleAnimator = AnimatorUtils.alphaAnimator(victoryTitle, TITLE_ANIM_OFFSET_TIME, 0f, 0.6f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(headerAnimator, titleAnimator)
        animatorSet.start()

        failureAnimator = animatorSet
    }

    /**
     * 显示鼓励
     */
    fun showPraise() {
        praiseImage.visibility = View.VISIBLE
        with(GroupResourceHelper) { praiseImage.setAnimatedWebp(R.drawable.live_group_pk_praise, false) }
    }

    /**
     * 隐藏鼓励
     */
    fun hidePraise() {
        praiseImage.visibility = View.GONE

        // 头像和标题同时恢复不透明
        val headerAnimator = AnimatorUtils.alphaAnimator(headerContainer, TITLE_ANIM_OFFSET_TIME, 0.6f, 1f)
        val titleAnimator = AnimatorUtils.alphaAnimator(victoryTitle, TITLE_ANIM_OFFSET_TIME, 0.6f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(headerAnimator, titleAnimator)
        animatorSet.start()

        hideAnimator = animatorSet
    }

    fun cancelAnimations() {
        failureAnimator?.cancel()
        hideAnimator?.cancel()
    }
}
