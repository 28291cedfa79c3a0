/*
 * Sends the second preset quick chat phrase on click, then clears the chat history. The click
 * travels through LiveAspect as GroupChatClickClosure11, carrying this listener, the view and a
 * join point. The join point is built from the static part the companion makes at class load, and
 * handleClick then does the work.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class QuickChatItemTwoClickListener(private val inputView: GroupChatInputView) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", QuickChatItemTwoClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$2", "android.view.View", "it", "", "void"), 340)
        }

        @JvmStatic
        fun handleClick(listener: QuickChatItemTwoClickListener, view: View, joinPoint: JoinPoint) {
            // Only the string resource differs from QuickChatItemClickListener; here too the reply
            // is sent before the history is cleared.
            listener.inputView.sendQuickReply(listener.inputView.activity.getString(R.string.live_group_quick_chat_2))
            listener.inputView.clearChatHistory()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure11(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
