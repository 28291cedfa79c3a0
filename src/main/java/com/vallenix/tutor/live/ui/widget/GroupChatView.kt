/*
 * Renders one group member tile for GroupChatBubble: name and avatar, a chat-style title icon, a
 * short-lived message bubble, mic status and loading indicators, and a quiz-done badge. The
 * nullable online flag gates the title icon and the quiz badge: while not online, setTitle and
 * enableQuizDone only record their input, and setOnline later replays titleType and quizMode. Text
 * and emoji messages share one bubble; each show cancels the pending hide, animates in and posts
 * hideMessageTask, whose dismiss animation ends by hiding and resetting every bubble view. Mic
 * states replace the member name with a mic row, and several methods check micUsername visibility
 * to keep the two from showing together.
 */
package com.vallenix.tutor.live.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.data.style.ChatStyle
import com.vallenix.tutor.live.data.style.ChatStyleItem
import com.vallenix.tutor.live.engine.lecture.common.Role
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.group.GroupResourceHelper.setAnimatedWebp
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleIconHelper
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleTable
import com.vallenix.tutor.live.util.createAlphaAnimator
import com.bramenia.android.common.util.ResourceUtils

class GroupChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GroupChatBubble {

    companion object {
        private const val DURATION_IN = 120L
    }


    private var messageBackground: View
    private val textMessage: TextView
    private val emotionMessage: ImageView
    private val memberName: TextView
    private val absentView : View
    private val avatar: ImageView
    private val groupTitle: ImageView

    private lateinit var messageViews: List<View>

    private val micUsername: TextView
    private val micState: TextView
    private val micAnimation: GroupMicAnimationView

    private val micViews: List<View>

    private val quizDoneView: ImageView

    private val loadingView: ImageView
    private val loadingBackground: View

    /**
     * Posted by showText and showEmotion and removed by resetMessage, so a new message restarts
     * the countdown instead of being hidden by an older timer.
     */
    private val hideMessageTask = Runnable { playHideAnimation() }

    /**
     * Shared by every hide animation; the bubble views are reset only after the dismiss animation
     * ends, so they animate out before disappearing.
     */
    private val hideMessagesListener: AnimatorListenerAdapter = object :AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            messageViews.goneAndReset()
        }
    }

    /**
     * Null until the first setOnline or setOffline; setOffline returns early only on false, so its
     * first call from null still applies the offline look.
     */
    private var online: Boolean? = null

    private var chatStyle: ChatStyle = ChatStyleTable.getInstance().defaultStyle

    private val defaultStyleItem = ChatStyleItem.getDefChatStyleItem(Role.STUDENT, false)

    /**
     * Stays -1 until setTitle is called; setOnline and setChatStyle replay whatever value is
     * stored.
     */
    private var titleType = -1


    private fun getInfoBackground(): Drawable {
        return ResourceUtils.getDrawable2(LiveResources.DrawableRes.live_shape_rectangle_blue_corner_12)
    }

    private var quizMode = false

    init {
        inflate(context, LiveResources.Layout2.live_view_group_chat_member, this)
        val attr = context.obtainStyledAttributes(attrs, LiveResources.Styleable.LiveGroupChatView)
        val liveType = attr.getInt(LiveResources.Styleable.LiveGroupChatView_live_type, 0)
        background = getInfoBackground()
        messageBackground = findViewById<View>(LiveResources.IdRes.live_group_chat_message_bg).apply {
            background = ResourceUtils.getDrawable2(LiveResources.DrawableRes.live_group_member_msg_bg)
        }

        attr.recycle()

        textMessage = findViewById(LiveResources.IdRes.live_group_chat_text_message)
        emotionMessage = findViewById(LiveResources.IdRes.live_group_chat_emotion_message)
        memberName = findViewById(LiveResources.IdRes.live_view_group_chat_member_name)
        absentView = findViewById(LiveResources.IdRes.live_view_group_absent)
        avatar = findViewById(LiveResources.IdRes.live_view_group_chat_member_avatar)
        groupTitle = findViewById(LiveResources.IdRes.live_group_title)

        messageViews = listOf<View>(messageBackground, textMessage, emotionMessage)

        micUsername = findViewById(LiveResources.IdRes.live_view_group_mic_username)
        micState = findViewById(LiveResources.IdRes.live_view_group_mic_state)
        micAnimation = findViewById(LiveResources.IdRes.live_group_chat_mic_animation)

        micViews = listOf<View>(micUsername,micState,micAnimation)

        quizDoneView = findViewById(LiveResources.IdRes.live_group_quiz_done)

        loadingView = findViewById(LiveResources.IdRes.live_group_communication_loading)
        loadingBackground = findViewById(LiveResources.IdRes.live_group_communication_loading_bg)

        applyLayoutForType(liveType)

    }

    private fun applyLayoutForType(liveType : Int) {
        // For live_type 2 or 3 from the XML attributes, the absent marker is drawn at 45% opacity
        // through a cloned ConstraintSet; other values keep the inflated layout.
        if(liveType == 2 || liveType == 3){
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.setAlpha(LiveResources.IdRes.live_view_group_absent,0.45f)
            constraintSet.applyTo(this)
        }
    }


    override fun setUser(name: String, avatarId: String, defaultAvatar: Int) {
        absentView.gone()
        val ellipsizeName = ellipsizeByWidth(name, 6)
        memberName.text = ellipsizeName
        micUsername.text = ellipsizeName
        loadAvatar(context, avatarId, avatar, defaultAvatar)
    }



    override fun setTitle(type: Int) {
        titleType = type
        // While offline or before any status, only titleType is stored and setOnline applies it
        // later.
        if(!isOnline()){
            return
        }
        applyChatStyleIcon(type)
    }

    override fun showApplyingMic() {
        hideMicState()
        // hideMicState has just made the animation visible; hiding it here leaves only the status
        // text in the mic row.
        micAnimation.gone()
        micState.text = resources.getString(LiveResources.StringRes.live_group_applying_mic)
        micState.setTextColor(resources.getColor(LiveResources.ColorRes.live_color_80FFFFFF))
    }

    override fun showOnMic() {
        // Unlike showApplyingMic, the mic animation shown by hideMicState stays visible.
        hideMicState()
        micState.text = resources.getString(LiveResources.StringRes.live_group_on_mic)
        micState.setTextColor(resources.getColor(LiveResources.ColorRes.tutor_color_std_Orange_01))
    }

    override fun restoreMemberName() {
        // Acts only while the mic row is showing, so without mic state the name's visibility is
        // left unchanged.
        if(micUsername.visibility != View.VISIBLE){
            return
        }
        memberName.visible()
        micViews.gone()
    }

    override fun enableQuizDone() {
        quizMode = true
        if (!isOnline()) {
            return
        }
        showQuizDone()
    }

    override fun disableQuizDone() {
        quizMode = false
        hideQuizDone()
    }

    override fun setVolume(isLow: Boolean) {
        micAnimation.setLowVolume(isLow)
    }

    override fun setOnline() {
        // Repeated calls do nothing; the first call after offline or null restores the title icon,
        // shows or hides the quiz badge per quizMode and returns to full opacity.
        if (isOnline()) {
            return
        }
        online = true
        setTitle(titleType)
        if(quizMode){
            showQuizDone()
        }else{
            hideQuizDone()
        }
        memberName.alpha = 1f
        avatar.alpha = 1f

    }

    override fun setOffline() {
        if (online == false) {
            return
        }
        online = false
        // Icon type 0 is shown while offline, but titleType keeps the real value for setOnline.
        applyChatStyleIcon(0)
        restoreMemberName()
        hideQuizDone()
        memberName.alpha = 0.5f
        avatar.alpha = 0.5f
    }

    override fun showText(msg: String, duration: Long) {
        resetMessage()
        textMessage.visible()
        textMessage.text = msg
        showMessageAnimation()
        handler.postDelayed(hideMessageTask, duration)
    }

    override fun showEmotion(emotionStr: String, duration: Long) {
        val emoji = GroupResourceHelper.getEmojiRes(emotionStr)
        if (emoji == null) {
            // Unknown emotion strings fall back to a fixed text message with the same duration.
            showText("[暂不支持查看]", duration)
            return
        }
        resetMessage()
        emotionMessage.visible()
        emotionMessage.setAnimatedWebp(emoji)
        showMessageAnimation()
        handler.postDelayed(hideMessageTask, duration)
    }

    override fun showMicAnimation() {
        micAnimation.visible()
        loadingView.gone()
        loadingBackground.gone()
    }

    override fun showLoading() {
        micAnimation.gone()
        loadingView.visible()
        loadingBackground.visible()
    }

    override fun hideMicAndLoading() {
        micAnimation.gone()
        loadingView.gone()
        loadingBackground.gone()
    }

    override fun hideCommunicationStatus() {
        loadingView.gone()
        loadingBackground.gone()
        micAnimation.gone()
    }

    override fun setChatStyle(chatStyle: ChatStyle) {
        this.chatStyle = chatStyle
        setTitle(titleType)
    }

    private fun showQuizDone(){
        memberName.gone()
        avatar.gone()
        groupTitle.gone()
        quizDoneView.visible()
        quizDoneView.setAnimatedWebp(LiveResources.DrawableRes.live_group_quiz_done)
    }

    private fun hideQuizDone(){
        // The name returns only when the mic row is hidden, since the visible mic row already
        // shows the name in micUsername.
        if(micUsername.visibility != View.VISIBLE) {
            memberName.visible()
        }
        avatar.visible()
        groupTitle.visible()
        // Fades the badge out over 120 ms, then resets alpha to 1 before hiding it so the next
        // showQuizDone starts opaque.
        quizDoneView.createAlphaAnimator(DURATION_IN, 1f, 0f)
                .addOnAnimationEndListener {
                    quizDoneView.alpha = 1f
                    quizDoneView.gone()
                }.start()
    }

    private fun applyChatStyleIcon(type : Int){
        val drawable = ChatStyleIconHelper.resolveItemDrawable(
            chatStyle,
            defaultStyleItem,
            type
        )
        groupTitle.setImageDrawable(drawable)
    }

    private fun showMessageAnimation() {
        val animator = AnimatorSet()
        messageViews.addEnterAnimations(animator)
        // Setting the duration on an AnimatorSet applies 300 ms to every child animator,
        // overriding their own durations.
        animator.duration = 300
        animator.start()
    }

    private fun playHideAnimation() {
        val animator = AnimatorSet()
        messageViews.forEach {
            animator.addDismissChatAnimation(it, 10f, 1f)
        }
        animator.duration = 300
        animator.addListener(hideMessagesListener)
        animator.start()
    }

    private fun resetMessage() {
        // Cancels the pending hide first so an older timer cannot dismiss the new message;
        // messageBackground is shown because both message types use it.
        handler.removeCallbacks(hideMessageTask)
        messageBackground.visible()
        textMessage.text = ""
        textMessage.gone()
        emotionMessage.gone()
    }

    private fun hideMicState(){
        memberName.gone()
        micViews.show()
    }

    /**
     * Each bubble view gets springScale plus a show animation added to the shared set, which the
     * caller then starts.
     */
    private fun List<View>.addEnterAnimations(animator: AnimatorSet) {
        this.forEach { view ->
            springScale(view)
            animator.addShowChatAnimation(view, false, 5f, 1f)
        }
    }

    /**
     * Treats null like false, so a view that never received a status counts as offline.
     */
    private fun isOnline() : Boolean{
        return online == true
    }

}
