/*
 * Sends a preset phrase, taken from the live_group_quick_chat_3 string resource, to group chat
 * when its item is clicked. onClick combines the companion's static join-point part with the
 * listener and the clicked view, then hands them to LiveAspect.weaveLive inside a
 * GroupChatClickClosure12. sendQuickChat3 uses the one-argument sendQuickReply and then clears the
 * chat history.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class QuickChat3Listener(private val chat: GroupChatInputView) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click body runs inside an AspectJ closure handed to the aspect.
        val point = Factory.makeJP(clickPoint, this, this, view)
        LiveAspect.aspectOf().weaveLive(
                GroupChatClickClosure12(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }



    internal companion object {
        private var clickPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val f = Factory("GroupChatModuleView.kt", QuickChat3Listener::class.java)
            clickPoint = f.makeSJP("method-execution",
                    f.makeMethodSig("11", "onClick",
                            "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$3", "android.view.View",
                            "it", "", "void"), 344)
        }

        @JvmStatic
        fun sendQuickChat3(qc3: QuickChat3Listener, view: View?, joinPoint: JoinPoint) {
            qc3.chat.apply {
                // The phrase is read through the input view's activity on every click, so it
                // follows that activity's current resources rather than a cached copy.
                sendQuickReply(activity.getString(R.string.live_group_quick_chat_3))
                clearChatHistory()
            }
        }
    }
}
