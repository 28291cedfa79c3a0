/*
 * Switches whether members' chat messages are received, with the click going through LiveAspect
 * before it reaches handleClick. handleClick reads the presenter's current flag and writes its
 * opposite. It swaps the chat entry icon to match, shows a toast, and hides the play bar in either
 * case. The join point static part is made once at class load and joined on each click with this
 * listener and the view in GroupChatClickClosure3.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.varys.aspect.LiveAspect
import com.bramenia.android.common.util.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class MembersChatToggleListener(private val inputView: GroupChatInputView, private val playBar: PlayBar) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", MembersChatToggleListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$initView\$3", "android.view.View", "it", "", "void"), 197)
        }

        @JvmStatic
        fun handleClick(liveAndroidListener3: MembersChatToggleListener, view: View, joinPoint: JoinPoint) {
            val inputView = liveAndroidListener3.inputView
            // A true flag means receiving is on, so this branch turns it off: it shows the reopen
            // icon and logs an event carrying the episode id. Turning receiving back on logs
            // nothing.
            if (inputView.presenter.getEnableReceiveMembersChat()) {
                inputView.chatEntry.setImageResource(R.drawable.live_chat_reopen)
                inputView.presenter.setEnableReceiveMembersChat(false)
                ToastUtils.show(R.string.live_group_chat_close)
                inputView.presenter.getFrog().extra("episodeid", inputView.presenter.episodeId).logEvent(*arrayOf("/click/mvpClassroom/onlyTeacherMessage"))
            } else {
                inputView.chatEntry.setImageResource(R.drawable.live_chat)
                inputView.presenter.setEnableReceiveMembersChat(true)
                ToastUtils.show(R.string.live_group_chat_open)
            }
            // Runs in both branches, after the flag and icon have changed.
            liveAndroidListener3.playBar.hide()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure3(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
