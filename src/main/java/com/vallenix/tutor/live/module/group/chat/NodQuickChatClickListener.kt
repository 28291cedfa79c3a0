/*
 * Sends a nod quick reply and then clears the chat history when its view is clicked. onClick goes
 * through LiveAspect, with GroupChatClickClosure10 holding this listener, the view and a join
 * point. The join point is built from the static part made once at class load, and the aspect then
 * reaches handleClick.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class NodQuickChatClickListener(private val inputView: GroupChatInputView) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", NodQuickChatClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$10", "android.view.View", "it", "", "void"), 378)
        }

        @JvmStatic
        fun handleClick(listener: NodQuickChatClickListener, view: View, joinPoint: JoinPoint) {
            // Unlike the text quick replies, this sends a fixed token with a second argument. The
            // reply goes out before clearChatHistory runs.
            listener.inputView.sendQuickReply("[nod]", 2)
            listener.inputView.clearChatHistory()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure10(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
