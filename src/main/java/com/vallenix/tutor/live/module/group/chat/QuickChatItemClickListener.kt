/*
 * Sends the first preset quick chat phrase and then clears the chat history when clicked. onClick
 * hands this listener, the view and a join point to LiveAspect inside GroupChatClickClosure9. The
 * join point is made from the static part created at class load, and handleClick does the work.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class QuickChatItemClickListener(private val inputView: GroupChatInputView) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", QuickChatItemClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$1", "android.view.View", "it", "", "void"), 336)
        }

        @JvmStatic
        fun handleClick(listener: QuickChatItemClickListener, view: View, joinPoint: JoinPoint) {
            // The phrase is read from the activity's string resources on each click, so it follows
            // the current configuration. It is sent before the history is cleared.
            listener.inputView.sendQuickReply(listener.inputView.activity.getString(R.string.live_group_quick_chat_1))
            listener.inputView.clearChatHistory()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure9(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
