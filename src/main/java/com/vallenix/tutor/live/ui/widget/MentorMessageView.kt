/*
 * Shows the mentor's chat bubble: plain text, an emoji, or a shake message that also jiggles the
 * video view sideways. Every show passes through resetViews, which drops the pending hide, cancels
 * a running exit animation, counts the message, makes the bubble visible and plays the enter
 * animation. The given duration then schedules hideRunnable, whose exit animation ends in
 * hideListener hiding the bubble and restoring its transform. setUser supplies the name that later
 * text and shake messages write into the name line.
 */
package com.vallenix.tutor.live.ui.widget

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.util.AnimatorUtils

/**
 * 导师发消息的View。
 */
class MentorMessageView(val chatViewWrapper: View, private val videoView: View) : GroupChatBubble {
    private val context = chatViewWrapper.context
    private val mentorTextView = chatViewWrapper.findViewById<TextView>(LiveResources.IdRes.live_group_mentor_text_message)
    private val emotionView = chatViewWrapper.findViewById<ImageView>(LiveResources.IdRes.live_group_mentor_emotion_message)
    private val nameView = chatViewWrapper.findViewById<TextView>(LiveResources.IdRes.live_group_mentor_name)
    private val avatarView = chatViewWrapper.findViewById<ImageView>(LiveResources.IdRes.live_group_mentor_avatar)

    /**
     * Created without a looper argument, so delayed hides run on the looper of the thread that
     * built this view.
     */
    private val handler = Handler()
    /**
     * Empty until setUser; showText and showShake copy it into the name line.
     */
    private var mentorName = ""
    /**
     * Increased by every show; the shake's delayed callback compares it to learn whether a newer
     * message replaced its bubble.
     */
    private var messageCount = 0

    /**
     * 定时要延迟执行隐藏的Runnable。
     */
    private val hideRunnable = Runnable { playExitAnimation() }

    /**
     * 消失动画结束时一些属性的恢复。
     */
    private val hideListener = object : AnimatorListenerAdapter() {
        // Restores the translation and scale that the exit animation may leave, so the next enter
        // animation starts from a neutral transform.
        override fun onAnimationEnd(animation: Animator?) {
            chatViewWrapper.visibility = View.GONE
            chatViewWrapper.translationY = 0f
            chatViewWrapper.scaleX = 1f
            chatViewWrapper.scaleY = 1f
        }
    }

    /**
     * Kept so resetViews can cancel an exit that is still playing when a new message arrives.
     */
    private var exitAnimator: Animator? = null

    /**
     * 播放退出动画。
     */
    private fun playExitAnimation() {
        val animatorSet = AnimatorSet()
        exitAnimator = animatorSet
        animatorSet.addDismissChatAnimation(chatViewWrapper, 15f, 0.98f)
        animatorSet.duration = 300.toLong()
        animatorSet.addListener(hideListener)
        animatorSet.start()
    }

    /**
     * 收到抖动消息。
     *
     * @param prefix    前缀。
     * @param msg       内容。
     * @param duration  持续时间。
     * @param onHide    隐藏时的回调。
     */
    @SuppressLint("SetTextI18n")
    fun showShake(prefix: String, msg: String, duration: Long, onHide: (() -> Unit)?) {
        resetViews()
        nameView.text = "$mentorName 摇了摇你"
        mentorTextView.visibility = View.VISIBLE
        mentorTextView.text = buildShakeText(prefix, msg)
        // This lambda is not hideRunnable, so resetViews does not cancel it; it hides the bubble only
        // while no later message has been shown, and always runs onHide.
        val shownCount = messageCount
        handler.postDelayed({
            if (shownCount == messageCount) {
                hideRunnable.run()
            }
            onHide?.invoke()
        }, duration)
        startShakeAnimation()
    }

    /**
     * 构建抖动的消息前缀的样式。
     */
    private fun buildShakeText(prefix: String, text: String): SpannableString {
        // Spans cover only the prefix indices; with prefix "Hi: " (length 4), characters 0 to 4
        // become bold at 1.17 times the size and the message stays plain.
        val spanned = SpannableString(prefix + text)
        // An empty prefix gets no spans at all.
        if (prefix.isNotEmpty()) {
            spanned.setSpan(RelativeSizeSpan(1.17f), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanned.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }

    override fun showText(msg: String, duration: Long) {
        resetViews()
        nameView.text = mentorName
        mentorTextView.visibility = View.VISIBLE
        mentorTextView.text = msg
        // A later show removes this pending hide through resetViews, so only the newest message's
        // duration counts.
        handler.postDelayed(hideRunnable, duration)
    }

    override fun showEmotion(emotionStr: String, duration: Long) {
        val emotionResId = GroupResourceHelper.getEmojiRes(emotionStr)
        // An emoji without a resource falls back to placeholder text, and showText does its own
        // reset.
        if (emotionResId == null) {
            showText("[暂不支持查看]", duration)
            return
        }
        resetViews()
        nameView.text = mentorName
        emotionView.visibility = View.VISIBLE
        // with brings the helper's setAnimatedWebp extension into scope for the emoji view.
        with(GroupResourceHelper) { emotionView.setAnimatedWebp(emotionResId) }
        handler.postDelayed(hideRunnable, duration)
    }

    override fun setUser(name: String, avatarId: String, defaultAvatar: Int) {
        mentorName = name
        nameView.text = name
        loadAvatar(context, avatarId, avatarView, defaultAvatar, false)
    }

    /**
     * 重置各个视图的显示/隐藏状态。
     */
    private fun resetViews() {
        // removeCallbacks clears only hideRunnable, not the shake's lambda, which is why
        // messageCount is also bumped.
        handler.removeCallbacks(hideRunnable)
        messageCount++
        exitAnimator?.cancel()
        exitAnimator = null
        // Animator.cancel also fires onAnimationEnd, which sets the bubble to GONE, so visibility
        // must be set back to VISIBLE after the cancel.
        chatViewWrapper.visibility = View.VISIBLE
        emotionView.visibility = View.GONE
        mentorTextView.visibility = View.GONE
        // The enter animation replays on every show, even when the bubble is already visible.
        playEnterAnimation()
    }

    /**
     * 播放进入动画。
     */
    private fun playEnterAnimation() {
        springScale(chatViewWrapper)
        val animatorSet = AnimatorSet()
        animatorSet.addShowChatAnimation(chatViewWrapper, true, 10f, 0.98f)
        animatorSet.duration = 300.toLong()
        animatorSet.start()
    }

    /**
     * 抖动动画。
     */
    private var shakeAnimator: Animator? = null

    /**
     * 开始摇动的动画。
     */
    private fun startShakeAnimation() {
        // Cancelling the previous shake keeps two animators from driving translationX together.
        shakeAnimator?.cancel()
        // Amplitude of 5 dp in pixels, for example 10 px at density 2.
        val t = AnimatorUtils.dpToPx(videoView, 5).toFloat()
        val n = -t
        // Keyframes at each eighth go 0, -t, +t, -t, +t, 0, giving two full swings that end at
        // rest.
        val k0 = Keyframe.ofFloat(0f, 0f)
        val k1 = Keyframe.ofFloat(0.125f, n)
        val k2 = Keyframe.ofFloat(0.375f, t)
        val k3 = Keyframe.ofFloat(0.625f, n)
        val k4 = Keyframe.ofFloat(0.875f, t)
        val k5 = Keyframe.ofFloat(1f, 0f)
        val pvh = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, k0, k1, k2, k3, k4, k5)
        val anim1 = ObjectAnimator.ofPropertyValuesHolder(videoView, pvh).also {
            it.duration = 300L * 2
            it.interpolator = AccelerateDecelerateInterpolator()
        }
        val anim2 = ObjectAnimator.ofPropertyValuesHolder(videoView, pvh).also {
            it.duration = 300L * 2
            it.interpolator = AccelerateDecelerateInterpolator()
            // The delay is 300 * 2 * 2 / 3 = 400 ms; played in sequence this gives a 600 ms shake,
            // a 400 ms pause and a second 600 ms shake, 1600 ms in all.
            it.startDelay = 300L * 2 * 2 / 3
        }
        shakeAnimator = AnimatorSet().also {
            it.playSequentially(anim1, anim2)
            it.start()
        }
    }

    fun showResource(resourceId: String, width: Int, height: Int, duration: Long) {

    }

    companion object
}
