/*
 * Renders a group's member states on five chat bubbles, a SelfChatView at index 0 and four
 * GroupChatViews at 1 to 4, forwarding each index-based call to the matching bubble. It also shows
 * the group name, a lazily inflated all-answer-right banner and an encourage animation. A shared
 * handler hides the banner and the animation through delayed runnables. All index calls except
 * startSpeaking ignore an index outside the list through getOrNull.
 */
package com.vallenix.tutor.live.module.group.memberstate

import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.data.style.ChatStyle
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.grouppk.aspect.AnswerRightView
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleTable
import com.vallenix.tutor.live.ui.widget.GroupChatBubble
import com.vallenix.tutor.live.ui.widget.GroupChatView
import com.vallenix.tutor.live.ui.widget.GroupLoadingView
import com.vallenix.tutor.live.ui.widget.SelfChatView

class GroupMemberStateViewImpl(rootView: View) : GroupMemberStateContract.GroupMemberStateView {
    private var groupName : String = ""
    private var chatStyle: ChatStyle = ChatStyleTable.getInstance().defaultStyle
    private val chatViews : MutableList<GroupChatBubble> = arrayListOf()
    private val teacherChat = SelfChatView(rootView)
    private val allAnswerRightStub: ViewStub = rootView.findViewById(R.id.live_view_group_pk_all_answer_right_viewstub)!!
    private var pkPresenter: AnswerRightView? = null
    private val encourageView : ImageView = rootView.findViewById(R.id.live_group_encourage)!!
    private val groupNameView: AppCompatTextView = rootView.findViewById(R.id.live_group_my_group_name)!!
    private val loadingWrapper: View = rootView.findViewById(R.id.live_view_group_chat_loading_wrapper)!!
    private val loadingView: GroupLoadingView = rootView.findViewById(R.id.live_view_group_chat_loading)
    /**
     * Bound to the looper of the constructing thread, so the view must be built on a thread with a
     * looper, normally the main one.
     */
    private val handler = Handler()
    private val hidePkRunnable = Runnable {
        pkPresenter?.hide()
    }

    /**
     * True from the moment an encourage animation starts until its hide runnable runs; while it is
     * true, showEncourage drops new requests.
     */
    private var encouraging = false
    private val hideEncourageRunnable = Runnable {
        encouraging = false
        encourageView.visibility = View.GONE
    }

    init {
        chatViews.add(teacherChat)
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_0) as GroupChatView)
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_1) as GroupChatView)
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_2) as GroupChatView)
        chatViews.add(rootView.findViewById<View>(R.id.live_view_group_chat_3) as GroupChatView)
    }

    override fun stopSpeaking(index: Int) {
        chatViews.getOrNull(index)?.enableQuizDone()
    }

    override fun stopAllSpeaking() {
        // Clears the quiz-done mark on every bubble, including the one at index 0.
        chatViews.forEach {
            it.disableQuizDone()
        }
    }

    override fun setMemberOnline(index: Int) {
        chatViews.getOrNull(index)?.setOnline()
    }

    override fun setMemberOffline(index: Int) {
        chatViews.getOrNull(index)?.setOffline()
    }

    override fun clearMemberChat(index: Int) {
        chatViews.getOrNull(index)?.showApplyingMic()
    }

    override fun clearSpeaking(index: Int) {
        chatViews.getOrNull(index)?.showOnMic()
    }

    override fun startSpeaking(index: Int) {
        // Indexes directly, so an index outside 0 to 4 throws instead of being ignored.
        chatViews[index].restoreMemberName()
    }

    override fun showPkAnswer() {
        // A ViewStub can be inflated only once, so the banner is built on the first call and
        // reused afterwards.
        if(pkPresenter == null) {
            pkPresenter = AnswerRightView(allAnswerRightStub.inflate())
        }
        pkPresenter?.show()
        // Each call restarts the 3000 ms hide timer, so repeated calls keep the banner up until
        // 3000 ms after the last one.
        handler.removeCallbacks(hidePkRunnable)
        handler.postDelayed(hidePkRunnable, 3_000)
    }

    override fun hidePkAnswer() {
        // Before the first showPkAnswer there is no banner, and this only cancels the timer.
        handler.removeCallbacks(hidePkRunnable)
        pkPresenter?.hide()
    }

    override fun showEncourage(content : String) {
        if (encouraging) {
           return
        }

        val res = GroupResourceHelper.getEncourageIcon(content)
        // Content with no matching icon shows nothing and leaves the flag clear, so a later valid
        // request still plays.
        if(res != null) {
            encouraging = true
            with(encourageView) {
                handler.removeCallbacks(hideEncourageRunnable)
                visibility = View.VISIBLE
                with(GroupResourceHelper) { encourageView.setAnimatedWebp(res, true) }
                handler.postDelayed(hideEncourageRunnable, 3_000)
            }
        }
    }

    override fun showMuted(index: Int) {
        chatViews.getOrNull(index)?.showMicAnimation()
    }

    override fun showSpeaking(index: Int) {
        chatViews.getOrNull(index)?.showLoading()
    }

    override fun refreshChats() {
        chatViews.forEach {
            it.hideMicAndLoading()
        }
    }

    override fun hideChat(index: Int) {
        chatViews.getOrNull(index)?.hideCommunicationStatus()
    }

    override fun showGroupName(name: String) {
        // Any call ends the loading state, even when the name is unchanged.
        loadingWrapper.visibility = View.GONE
        loadingView.visibility = View.GONE
        // Skips rewriting the text view when the name has not changed.
        if (groupName != name) {
            groupName = name
            groupNameView.text = name
        }
    }

    override fun setMemberVolume(who: Int, volume: Boolean) {
        chatViews.getOrNull(who)?.setVolume(volume)
    }

    override fun setChatStyle(version: Long) {
        // The looked-up style is applied to every bubble, so all five switch together.
        chatStyle = ChatStyleTable.getInstance().getChatStyle(version)
        chatViews.forEach { it.setChatStyle(chatStyle) }
    }

    override fun setChatTitle(index: Int, data: UserStyleState?) {
        // Null style data leaves the title as it is.
        data?.let {
            chatViews.getOrNull(index)?.setTitle(data.styleType)
        }
    }

    companion object
}
