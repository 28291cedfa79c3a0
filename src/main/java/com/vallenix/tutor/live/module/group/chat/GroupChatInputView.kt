/*
 * Drives the chat input area of a group class: member and self speech bubbles, a mentor area, two
 * quick-chat menu variants, and an entry that opens a full-width input screen. Typed or
 * quick-reply text is cleaned by trimAndSetInputText into the shared draft inputText, and
 * sendInputText passes it to the presenter only when chat is allowed. Ban and unban switch the
 * entry buttons and post ChatAllowedEvent on EventBus. The v2 menu slides in and out through two
 * lazy animators that set and clear quickMenuLocked. A Handler schedules draft clearing and the
 * quick-reply cooldown, and release must be called to drop those callbacks and cancel the
 * animators.
 */
package com.vallenix.tutor.live.module.group.chat

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.SingleTopActivityIntent
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.common.ext.addOnAnimationStartListener
import com.vallenix.tutor.live.common.ext.removeAllListenersAndCancel
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.engine.common.userdata.SendMessage
import com.vallenix.tutor.live.engine.lecture.userdata.group.DirectMessageDown
import com.vallenix.tutor.live.module.activityresult.ActivityResultHelper
import com.vallenix.tutor.live.module.activityresult.OnActivityResultDelegateFragment
import com.vallenix.tutor.live.module.chat.ChatEmojiHelper
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthChatFragment
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputActivity
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.group.chat.event.GroupChatEvent
import com.vallenix.tutor.live.module.group.chat.quickchat.QuickChatV1ViewHolder
import com.vallenix.tutor.live.module.group.chat.quickchat.QuickChatV2ViewHolder
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.live.ui.widget.GroupChatBubble
import com.vallenix.tutor.live.ui.widget.GroupChatView
import com.vallenix.tutor.live.ui.widget.MentorMessageView
import com.vallenix.tutor.live.ui.widget.SelfChatView
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/**
 * The constructor requires rootView to contain every id looked up in init, because the non-null
 * assertions throw if one is missing.
 */
class GroupChatInputView(val activity: Activity, rootView: View, playBar: PlayBar, val presenter: ChatContract.ChatState) : ChatContract.ChatView {

    /**
     * Assigned only in setupQuickChatItem, while bindEmotionButtons reads them, so
     * setupQuickChatItem must run before either menu is shown or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var emotion666Button: ImageView
    private lateinit var emotionFunnyButton: ImageView
    private lateinit var emotionCheerButton: ImageView
    private lateinit var emotionHiButton: ImageView
    private lateinit var emotionNoButton: ImageView
    private lateinit var emotionNodButton: ImageView
    /**
     * Cooldown flag: sendQuickReply sets it and a 4000 ms delayed callback clears it, so repeated
     * taps within four seconds send one reply.
     */
    private var quickReplySent = false

    // region views
    /** 导师区域和学生区域的消息 View */
    private val studentWrapper: MentorMessageView

    private val quickChatEntry: ImageView

    private val keyboardOrSpeechEntry: ImageView

    private val quickChatMenuMask: View

    internal val chatEntry: ImageView
    /**
     * Set when the v2 show animation starts and cleared only when the hide animation ends, so
     * showQuickChatMenuV2 ignores clicks for the whole time the v2 menu is open or moving.
     */
    private var quickMenuLocked = false
    // endregion

    /** v1, v2 快捷语菜单 */
    private val quickChatV1ViewHolder: QuickChatV1ViewHolder
    private val quickChatV2ViewHolder: QuickChatV2ViewHolder

    /** 消息展示的 view */
    private val chatViews = mutableListOf<GroupChatBubble>()

    private val banToast: String
    private val unbanToast: String
    /**
     * Draft text, always stored after cleaning. It is emptied after a successful send or by
     * hideMenuRunnable.
     */
    private var inputText: String = ""

    // region handle
    private val handler = Handler()
    /**
     * Clears the draft. It is posted 5000 ms after the menu hides or full-width input is
     * cancelled, and removed when the menu or input reopens, so a quick reopen keeps the draft.
     */
    private val hideMenuRunnable = Runnable { inputText = "" }
    // endregion

    private val quickChatV1Initializer: (QuickChatV1ViewHolder) -> Unit = { setupQuickChatItem(it.containerView) }
    /**
     * The v1 initializer wires the menu buttons through setupQuickChatItem. Both initializers are
     * handed to ViewFactory with rootView.
     */
    private val quickChatV2Initializer: (QuickChatV2ViewHolder) -> Unit = QuickChatViewHolderInitializer(this)

    init {
        // Index 0 is the self bubble and indices 1 to 4 are the group chat views; showMemberStatus
        // and showRichNotice index into this list, and getOrNull drops out-of-range indices.
        chatViews.add(SelfChatView(rootView))
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_0) as GroupChatView)
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_1) as GroupChatView)
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_2) as GroupChatView)
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_3) as GroupChatView)
        // View
        studentWrapper = MentorMessageView(
                rootView.findViewById(R.id.live_group_mentor_area),
                rootView.findViewById(R.id.live_group_student_wrapper))
        quickChatEntry = rootView.findViewById(R.id.live_group_quick_chat_entry)!!
        keyboardOrSpeechEntry = rootView.findViewById(R.id.live_group_keyboard_or_speech_input_entry)!!
        quickChatMenuMask = rootView.findViewById(R.id.live_view_group_quick_chat_menu_mask)!!
        chatEntry = rootView.findViewById(R.id.live_chat)!!
        // clearChatHistory checks isInitialized on both holders before touching their views.
        quickChatV1ViewHolder =  ViewFactory.create(QuickChatV1ViewHolder::class.java, listOf(rootView, quickChatV1Initializer))
        quickChatV2ViewHolder = ViewFactory.create(QuickChatV2ViewHolder::class.java, listOf(rootView, quickChatV2Initializer))

        // For the admin role the chat entry is hidden and bindInputViews never runs, so none of
        // the input click listeners are attached.
        if (RoleHelper.isAdmin()) {
            disableChatButton()
            chatEntry.visibility = View.GONE
        } else {
            bindInputViews(rootView, playBar)
        }

        // String.
        banToast = activity.resources.getString(R.string.live_group_toast_ban)
        unbanToast = activity.resources.getString(R.string.live_group_toast_unban)
    }

    // region 绑定监听器
    private fun bindInputViews(rootView: View, playBar: PlayBar) {
        // A tap on the self message box background is handled together with the play bar.
        rootView.findViewById<View>(R.id.live_group_chat_self_area_msg_box_bg).setOnClickListener(ChatViewClickListener(playBar))

        // Each entry button scales to 1.2 when pressed and back to 1.0.
        AnimatorUtils.addPressScaleEffect(keyboardOrSpeechEntry, 1.2f, 1.0f)
        AnimatorUtils.addPressScaleEffect(quickChatEntry, 1.2f, 1.0f)
        quickChatMenuMask.setOnClickListener(ChatHideClickListener(this))

        // chatEntry joins the play bar, and its click toggles member chat.
        playBar.addItem(chatEntry)
        chatEntry.setOnClickListener(MembersChatToggleListener(this, playBar))
    }
    // endregion

    override fun showMemberStatus(text: String, index: Int, richMessageType: Int) {
        // Type 2 goes to showEmotion and every other value is shown as text; both last 4000 ms.
        if (richMessageType == 2) {
            chatViews.getOrNull(index)?.showEmotion(text, 4000L)
        } else {
            chatViews.getOrNull(index)?.showText(text, 4000L)
        }
    }

    override fun showSendMessage(sendMessage: SendMessage) {
        // Type 1 shows an image resource at the given size, type 2 an emotion, and anything else
        // text, each for 6000 ms in the mentor/student area.
        when(sendMessage.richMessageType) {
            1 -> studentWrapper.showResource(sendMessage.imageResourceId, sendMessage.imageWidth, sendMessage.imageHeight, 6000L)
            2 -> studentWrapper.showEmotion(sendMessage.content, 6000L)
            else -> studentWrapper.showText(sendMessage.content, 6000L)
        }
    }

    /**
     * Hides the mask and the v1 menu at once. The v2 menu slides out instead, its end listener
     * sets it GONE and unlocks it, and the draft is cleared 5000 ms later.
     */
    override fun clearChatHistory() {
        quickChatMenuMask.visibility = View.GONE
        if (quickChatV1ViewHolder.isInitialized()) {
            quickChatV1ViewHolder.containerView.visibility = View.GONE
        }
        if (quickChatV2ViewHolder.isInitialized()) {
            handler.postDelayed(hideMenuRunnable, 5000L)
            hideQuickChatMenuV2Animator.start()
        }
    }

    override fun handleDirectMessage(message: DirectMessageDown, func: (() -> Unit)?) {
        // The header and content are shown with a shake for 6000 ms, and func is handed on to the
        // view unchanged.
        studentWrapper.showShake(message.header, message.content, 6000L, func)
    }

    // region button 的状态
    override fun disableChatButton(cancelInput: Boolean) {
        if (cancelInput) {
            // When cancelInput is true, a FullWidthInputEvent(true) is posted for the full-width
            // input screen to receive before the buttons turn off.
            postFullWidthInputEvent()
        }
        quickChatEntry.isActivated = false
        keyboardOrSpeechEntry.isActivated = false
        clearChatHistory()
        // Listeners learn that chat is off; enableChatButton posts true.
        EventBus.getDefault().post(LiveChatPresenter.ChatAllowedEvent(false))
    }

    override fun enableChatButton() {
        quickChatEntry.isActivated = true
        // When speech input is enabled, the entry is active only if speech input is allowed
        // (enabled and not allowed gives inactive); with speech input disabled it is always
        // active.
        keyboardOrSpeechEntry.isActivated = if (presenter.isSpeechInputEnable()) presenter.isSpeechInputAllowed() else true
        EventBus.getDefault().post(LiveChatPresenter.ChatAllowedEvent(true))
    }

    override fun onBan(showToast: Boolean) {
        // Acts only if the presenter already reports chat as disallowed, so the presenter state
        // must change before this call; onUnban mirrors this.
        if (!isChatAllowed) {
            disableChatButton()
            if (showToast) ToastUtils.show(banToast)
        }
    }

    override fun onUnban(showToast: Boolean) {
        if (isChatAllowed) {
            enableChatButton()
            if (showToast) ToastUtils.show(unbanToast)
        }
    }

    override fun setMemberChatVisible(supportSpeech: Boolean) {
        keyboardOrSpeechEntry.isActivated = supportSpeech
    }

    override fun setSpeechEnabled(enabled: Boolean) {
        bindQuickChatEntry(enabled)
        bindKeyboardOrSpeechEntry(enabled)
    }

    /**
     * true selects the v2 icon and showQuickChatMenuV2, false selects the v1 icon and
     * showQuickChatMenu.
     */
    private fun bindQuickChatEntry(speechEnable: Boolean) {
        val drawableRes = if (speechEnable) R.drawable.live_selector_group_chat_button_v2 else R.drawable.live_selector_group_chat_button
        val func = if (speechEnable) ::showQuickChatMenuV2 else ::showQuickChatMenu
        quickChatEntry.setImageResource(drawableRes)
        quickChatEntry.setOnClickListener(QuickChatEntryClickListener(this, func))
    }

    /**
     * With speech enabled, the entry opens keyboard-or-speech input; otherwise a tap goes straight
     * to full-width chat.
     */
    private fun bindKeyboardOrSpeechEntry(speechEnable: Boolean) {
        val res = if (speechEnable) R.drawable.live_selector_group_speech_input_entry else R.drawable.live_selector_group_keyboard_button
        val clickListener: View.OnClickListener = if (speechEnable) KeyboardOrSpeechInputClickListener(this) else FullWidthChatClickListener(this)
        keyboardOrSpeechEntry.setImageResource(res)
        keyboardOrSpeechEntry.setOnClickListener(clickListener)
    }
    // endregion

    override fun showRichNotice(name: String, avatarId: String, index: Int, order: Int) {
        // The fallback avatar is chosen by order, not by index.
        chatViews.getOrNull(index)?.setUser(name, avatarId, GroupResourceHelper.getDefaultAvatar(order, true))
    }

    override fun showAnnouncement(name: String, avatarId: String) {
        // The name passes through toTeacherName first, so a role description such as "abcde" shows
        // as "de老师".
        studentWrapper.setUser(toTeacherName(name), avatarId, GroupResourceHelper.defaultAvatarRes)
    }

    /** 允许聊天时执行, 否则按需提示原因 */
    internal fun runIfChatAllowed(action: () -> Unit) {
        if (isChatAllowed) {
            action()
        } else {
            // When chat is blocked, the toast appears only if the reason asks for one; otherwise
            // the action is dropped silently.
            val chatNotAllowedReason = presenter.chatNotAllowedReason
            if (chatNotAllowedReason.needToast) {
                ToastUtils.show(chatNotAllowedReason.reason)
            }
        }
    }

    override fun release() {
        // Removes every pending callback, including the quick-reply cooldown reset and
        // hideMenuRunnable. Calling cancelAnimators creates the lazy animators if they were never
        // used.
        handler.removeCallbacksAndMessages(null)
        cancelAnimators()
        super.release()
    }

    internal fun postGroupChatEvent() {
        EventBus.getDefault().post(GroupChatEvent())
    }

    private fun postFullWidthInputEvent() {
        EventBus.getDefault().post(FullWidthChatFragment.FullWidthInputEvent(true))
    }

    /** 全屏聊天 */
    internal fun openFullWidthInput() {
        // 开始全屏输入
        presenter.frogSpeechInputInfo("/click/chatArea/textInput")

        // The click is logged before this check, so attempts are recorded even when chat is not
        // allowed.
        if (!isChatAllowed) {
            return
        }

        // Stops any pending clear so that the draft passed to the activity stays intact while it
        // is open.
        handler.removeCallbacks(hideMenuRunnable)

        val intent = SingleTopActivityIntent(activity, FullWidthInputActivity::class.java)
        // The activity receives bar_type 3 and the current draft as its starting text.
        intent.putExtra("bar_type", 3)
        intent.putExtra("extra_input_content", inputText)

        ActivityResultHelper.from(activity as FragmentActivity).launch(intent, R.anim.live_full_width_chat_in, R.anim.live_full_width_chat_out, object: OnActivityResultDelegateFragment.ResultCallback {
            override fun onResult(resultCode: Int, data: Intent?) {
                val content = data?.getStringExtra("extra_input_content")
                // A result without content leaves the draft untouched. Otherwise the cleaned text
                // replaces the draft: RESULT_OK sends it, and any other code keeps it for 5000 ms.
                if (content == null) return
                trimAndSetInputText(content)
                if (resultCode == Activity.RESULT_OK) {
                    presenter.frogSpeechInputInfo("/click/keyboard/send")
                    sendInputText()
                } else {
                    handler.postDelayed(hideMenuRunnable, 5000L)
                }
            }
        })
    }

    // region quick chat
    internal fun setupQuickChatItem(quickChatMenuView: View) {
        emotion666Button = quickChatMenuView.findViewById(R.id.live_group_quick_chat_button_666)!!
        emotionFunnyButton = quickChatMenuView.findViewById(R.id.live_group_quick_chat_button_funny)!!
        emotionCheerButton = quickChatMenuView.findViewById(R.id.live_group_quick_chat_button_cheer)!!
        emotionHiButton = quickChatMenuView.findViewById(R.id.live_group_quick_chat_button_hi)!!
        emotionNoButton = quickChatMenuView.findViewById(R.id.live_group_quick_chat_button_no)!!
        emotionNodButton = quickChatMenuView.findViewById(R.id.live_group_quick_chat_button_nod)!!
        quickChatMenuView.findViewById<View>(R.id.live_group_quick_chat_button_1).setOnClickListener(QuickChatItemClickListener(this))
        quickChatMenuView.findViewById<View>(R.id.live_group_quick_chat_button_2).setOnClickListener(QuickChatItemTwoClickListener(this))
        quickChatMenuView.findViewById<View>(R.id.live_group_quick_chat_button_3).setOnClickListener(QuickChat3Listener(this))
        quickChatMenuView.findViewById<View>(R.id.live_group_quick_chat_button_4).setOnClickListener(QuickChat4Listener(this))
        emotion666Button.setOnClickListener(Emotion666Listener(this))
        emotionFunnyButton.setOnClickListener(EmotionFunnyListener(this))
        emotionCheerButton.setOnClickListener(EmotionCheerListener(this))
        emotionHiButton.setOnClickListener(EmotionHiListener(this))
        emotionNoButton.setOnClickListener(EmotionNoListener(this))
        emotionNodButton.setOnClickListener(NodQuickChatClickListener(this))
    }

    /** 显示快捷语菜单 */
    private fun showQuickChatMenuV2() {
        // The pending clear is removed before the lock check, so even an ignored click keeps the
        // draft.
        handler.removeCallbacks(hideMenuRunnable)
        if (quickMenuLocked) { // 如果正在动画，不进行点击.
            return
        }
        quickChatMenuMask.visibility = View.VISIBLE
        // The menu's keyboard hint shows the current draft.
        quickChatV2ViewHolder.keyboardHint.text = inputText
        showQuickChatMenuV2Animator.start()
        bindEmotionButtons()
    }

    private fun showQuickChatMenu() {
        quickChatMenuMask.visibility = View.VISIBLE
        quickChatV1ViewHolder.containerView.visibility = View.VISIBLE
        bindEmotionButtons()
        // Only the v1 path logs the quick-keyboard click, tagged with the episode id.
        presenter.getFrog().extra("episodeid", presenter.episodeId).logEvent("/click/mvpClassroom/quickKeyboard")
    }


    /** 发送快捷回复. */
    internal fun sendQuickReply(reply: String, gravity: Int = 0) {
        if (quickReplySent) {
            return
        }
        presenter.getFrog().extra("episodeid", presenter.episodeId).extra("reply", reply).logEvent("/click/quickKeyboard/quickReply")
        quickReplySent = true
        // The reset runs on the shared handler, so release cancels it along with everything else.
        handler.postDelayed({ quickReplySent = false }, 4000L)
        // The reply goes through the same cleaning and overwrites any draft the user had typed.
        trimAndSetInputText(reply)
        sendInputText(gravity)
    }

    private fun bindEmotionButtons() {
        // Each button gets the static drawable id for its emoji token through the
        // GroupResourceHelper extension setAnimatedWebp.
        with(GroupResourceHelper) { emotion666Button.setAnimatedWebp(ChatEmojiHelper.getStaticDrawableId("[666]")) }
        with(GroupResourceHelper) { emotionFunnyButton.setAnimatedWebp(ChatEmojiHelper.getStaticDrawableId("[funny]")) }
        with(GroupResourceHelper) { emotionCheerButton.setAnimatedWebp(ChatEmojiHelper.getStaticDrawableId("[cheer]")) }
        with(GroupResourceHelper) { emotionHiButton.setAnimatedWebp(ChatEmojiHelper.getStaticDrawableId("[hi]")) }
        with(GroupResourceHelper) { emotionNoButton.setAnimatedWebp(ChatEmojiHelper.getStaticDrawableId("[no]")) }
        with(GroupResourceHelper) { emotionNodButton.setAnimatedWebp(ChatEmojiHelper.getStaticDrawableId("[nod]")) }
    }

    /** 发送预存的 inputText */
    private fun sendInputText(mode: Int = 0) {
        // An empty draft or disallowed chat sends nothing and keeps the draft. On IOException the
        // error is logged and the draft is also kept.
        if (inputText.isEmpty() || !isChatAllowed) {
            return
        }
        try {
            presenter.sendMessage(inputText, mode)
            inputText = ""
        } catch (e: IOException) {
            TagLogger.error(e.toString())
        }

    }

    /** 不允许多行, 不允许连续多个空格. */
    private fun trimAndSetInputText(content: String?) {
        if (content == null) {
            inputText = ""
            return
        }
        // Newlines become spaces, and runs of spaces then collapse to one. For example "a\n\n  b "
        // becomes "a    b ", then "a b ", and finally "a b" after trimming.
        val filter = content.replace('\n', ' ')
        val buffer = StringBuilder(filter)
        var i = 0
        while (i < buffer.length) {
            if (buffer.get(i) == ' ') {
                // The following spaces are deleted while i stays put, so only one space survives
                // per run; tabs and other whitespace are not collapsed.
                while (i + 1 < buffer.length && buffer.get(i + 1) == ' ') {
                    buffer.deleteCharAt(i + 1)
                }
            }
            ++i
        }
        val str = buffer.toString()
        // The trim drops every character code up to the space at both ends, control characters
        // included.
        inputText = str.trim { it <= ' ' }
        if (!isChatAllowed) {
            return
        }

    }

    private fun toTeacherName(roleDesc: String): String {
        // Descriptions of up to two characters are kept whole; longer ones keep only their last
        // two characters before "老师" is appended.
        if (roleDesc.length <= 2) {
            return roleDesc + "老师"
        }
        return roleDesc.substring(roleDesc.length - 2) + "老师"
    }
    // endregion

    private val isChatAllowed: Boolean
        get() = presenter.isChatAllowed

    // region quick chat animator
    private val bezierInterpolator = PathInterpolatorCompat.create(0.34f, 0.0f, 0.66f, 1.0f)
    /**
     * Read only when a lazy animator is first created, so changing it after the first show or hide
     * has no effect on the slide distance.
     */
    internal var containerHeight = ResourceUtils.getDimensionPixelSize2(R.dimen.live_group_quick_input_v2_container_default_height)

    /**
     * Slides the v2 container over 320 ms from containerHeight to 0. The start listener locks the
     * menu and makes the container visible before it moves.
     */
    private val showQuickChatMenuV2Animator: Animator by lazy {
        AnimatorUtils.createSlideAnimator(quickChatV2ViewHolder.containerView, 320L, containerHeight, 0, bezierInterpolator)
            .addOnAnimationStartListener {
                quickMenuLocked = true
                quickChatV2ViewHolder.containerView.visibility = View.VISIBLE
            }
    }

    /**
     * Slides back from 0 to containerHeight; only the end listener hides the container and
     * releases the lock.
     */
    private val hideQuickChatMenuV2Animator: Animator by lazy {
        AnimatorUtils.createSlideAnimator(quickChatV2ViewHolder.containerView, 320L, 0, containerHeight, bezierInterpolator)
            .addOnAnimationEndListener {
                quickMenuLocked = false
                quickChatV2ViewHolder.containerView.visibility = View.GONE
            }
    }

    private fun cancelAnimators() {
        // Listeners are removed before cancelling, so a cancelled hide does not run its end
        // listener to unlock or hide the container.
        showQuickChatMenuV2Animator.removeAllListenersAndCancel()
        hideQuickChatMenuV2Animator.removeAllListenersAndCancel()
    }
    // endregion

    companion object {
        /**
         * Resolved once, when the companion object is first accessed.
         */
        internal val QUICK_INPUT_PADDING = ResourceUtils.getDimensionPixelSize2(R.dimen.live_group_quick_input_v2_padding)
    }
}
