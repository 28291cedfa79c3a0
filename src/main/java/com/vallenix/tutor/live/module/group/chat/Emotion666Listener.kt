/*
 * Posts the "[666]" emotion to group chat on a button click, and routes the click through
 * LiveAspect. onClick combines the companion's static join-point part with the listener and the
 * clicked view, then passes them to weaveLive inside a GroupChatClickClosure14. sendEmotion666
 * sends the quick reply through the shared GroupChatInputView and then clears its chat history.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class Emotion666Listener(private val chat: GroupChatInputView) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click body runs inside an AspectJ closure handed to the aspect.
        val point = Factory.makeJP(clickPoint, this, this, view)
        LiveAspect.aspectOf().weaveLive(
                GroupChatClickClosure14(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }



    internal companion object {
        private var clickPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val f = Factory("GroupChatModuleView.kt", Emotion666Listener::class.java)
            // The signature gives a GroupChatModuleView nested type as the declaring type, so
            // aspect code that reads this join point sees that type and not this listener.
            clickPoint = f.makeSJP("method-execution",
                    f.makeMethodSig("11", "onClick",
                            "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$5", "android.view.View",
                            "it", "", "void"), 353)
        }

        @JvmStatic
        fun sendEmotion666(e666: Emotion666Listener, view: View?, joinPoint: JoinPoint) {
            e666.chat.apply {
                sendQuickReply("[666]", 2)
                clearChatHistory()
            }
        }
    }
}
