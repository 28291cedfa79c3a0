/*
 * Shows the local user's own chat bubble, holding text or an emoji, plus a separate quiz-done
 * badge. Each show resets the bubble, fills it, animates the background, text and emoji views in
 * together and posts hideRunnable; the exit animation's listener then hides and resets those same
 * three views. The badge runs on its own timer: enableQuizDone shows it and schedules a fade after
 * six seconds, and disableQuizDone fades it at once. The title icon comes from the current chat
 * style and the last title type, so setChatStyle re-applies that type.
 */
package com.vallenix.tutor.live.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.data.style.ChatStyle
import com.vallenix.tutor.live.data.style.ChatStyleItem
import com.vallenix.tutor.live.engine.lecture.common.Role
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleIconHelper
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleTable
import com.vallenix.tutor.live.util.AnimatorUtils

/**
 * 自己的聊天消息和答题完成状态的视图。
 */
class SelfChatView(private val rootView: View) : GroupChatBubble {
    private val selfAreaBg = rootView.findViewById<View>(LiveResources.IdRes.live_group_chat_self_area_msg_box_bg)
    private val textView = rootView.findViewById<TextView>(LiveResources.IdRes.live_group_self_chat_text)
    private val emotionView = rootView.findViewById<ImageView>(LiveResources.IdRes.live_group_self_chat_emotion)
    private val titleIcon = rootView.findViewById<ImageView>(LiveResources.IdRes.live_group_chat_self_title)
    private val quizDoneIcon = rootView.findViewById<ImageView>(LiveResources.IdRes.live_group_self_quiz_done)
    private val quizDoneBg = rootView.findViewById<View>(LiveResources.IdRes.live_group_self_quiz_done_bg)

    /**
     * These three views are animated in and out as one group and reset together when the exit
     * ends.
     */
    private val views = listOf(selfAreaBg, textView, emotionView)

    /**
     * If setChatStyle comes before any setTitle, this -1 is what gets passed to
     * resolveItemDrawable.
     */
    private var titleType = -1  // 未设置。

    private val handler = Handler()

    /**
     * resetViews removes this before each new message, so only the latest duration hides the
     * bubble.
     */
    private val hideRunnable = Runnable { animateOut() }

    private val quizDoneRunnable = Runnable { fadeOutQuizDone() }

    /**
     * 消失动画播放完成后重置视图。
     */
    private val hideListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            views.goneAndReset()
        }
    }

    override fun setUser(name: String, avatarId: String, defaultAvatar: Int) {

    }

    override fun showText(msg: String, duration: Long) {
        resetViews()
        textView.visibility = View.VISIBLE
        textView.text = msg
        animateIn()
        handler.postDelayed(hideRunnable, duration)
    }

    override fun showEmotion(emotionStr: String, duration: Long) {
        val emotionResId = GroupResourceHelper.getEmojiRes(emotionStr)
        if (emotionResId == null) {
            showText("[暂不支持查看]", duration)
            return
        }
        resetViews()
        // The text view is shown here as well, though resetViews has left it empty.
        textView.visibility = View.VISIBLE
        emotionView.visibility = View.VISIBLE
        with(GroupResourceHelper) { emotionView.setAnimatedWebp(emotionResId) }
        animateIn()
        handler.postDelayed(hideRunnable, duration)
    }

    override fun enableQuizDone() {
        quizDoneBg.visibility = View.VISIBLE
        quizDoneIcon.visibility = View.VISIBLE
        with(GroupResourceHelper) { quizDoneIcon.setAnimatedWebp(LiveResources.Drawable.live_group_quiz_done) }
        handler.postDelayed(quizDoneRunnable, 6_000L)
    }

    override fun disableQuizDone() {
        // The fade starts at once; the pending six-second fade is then removed so it does not run
        // again.
        fadeOutQuizDone()
        handler.removeCallbacks(quizDoneRunnable)
    }

    private fun animateIn() {
        val animatorSet = AnimatorSet()
        // A duration set on the AnimatorSet is applied to each child animation added below when
        // the set starts.
        animatorSet.duration = 300L
        views.forEach { v ->
            animateViewIn(v, animatorSet)
        }
        animatorSet.start()
    }

    private fun animateOut() {
        val animatorSet = AnimatorSet()
        views.forEach { v ->
            animatorSet.addDismissChatAnimation(v, 15f, 1f)
        }
        animatorSet.duration = 300L
        animatorSet.addListener(hideListener)
        animatorSet.start()
    }

    private fun resetViews() {
        handler.removeCallbacks(hideRunnable)
        textView.text = ""
        // The background is always shown while both content views are hidden, leaving each caller
        // to show the one it fills.
        selfAreaBg.visibility = View.VISIBLE
        emotionView.visibility = View.GONE
        textView.visibility = View.GONE
    }


    override fun setVolume(isLow: Boolean) {

    }

    /**
     * 出现动画。
     */
    private fun animateViewIn(v: View, animatorSet: AnimatorSet) {
        springScale(v)
        animatorSet.addShowChatAnimation(v, true, 15f, 1f)
    }

    override fun setTitle(type: Int) {
        titleType = type
        // The icon comes from the current style for the given type, with the default student item
        // available to resolveItemDrawable.
        val drawable = ChatStyleIconHelper.resolveItemDrawable(chatStyle, defaultStyleItem, type)
        titleIcon.setImageDrawable(drawable)
    }

    override fun setChatStyle(chatStyle: ChatStyle) {
        // Running setTitle again re-resolves the icon for the last type under the new style.
        this.chatStyle = chatStyle
        setTitle(titleType)
    }

    private fun fadeOutQuizDone() {
        // On a 120 ms fade to transparent, the end restores alpha to 1 and hides both badge views,
        // so the next enableQuizDone shows the icon at full opacity.
        AnimatorUtils.alphaAnimator(quizDoneIcon, 120L, 1f, 0f).addOnAnimationEndListener {
            quizDoneIcon.alpha = 1f
            quizDoneIcon.visibility = View.GONE
            quizDoneBg.visibility = View.GONE
        }.start()
    }

    fun onAttach() {

    }

    fun onDetach() {

    }

    fun onResume() {

    }

    fun onPause() {

    }

    fun onDestroy() {

    }

    fun onShow() {

    }

    fun onHide() {

    }

    override fun setOffline() {

    }

    override fun setOnline() {

    }


    /**
     * Holds the table's default style until setChatStyle replaces it.
     */
    private var chatStyle: ChatStyle = ChatStyleTable.getInstance().defaultStyle
    private val defaultStyleItem = ChatStyleItem.getDefChatStyleItem(Role.STUDENT, true)

    companion object
}
