/*
 * Posts the "[hi]" emotion to group chat on a button click, and routes the click through
 * LiveAspect. onClick combines the companion's static join-point part with the listener and the
 * clicked view, then passes them to weaveLive inside a GroupChatClickClosure17. sendEmotionHi
 * sends the quick reply through the shared GroupChatInputView and then clears its chat history.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class EmotionHiListener(private val chat: GroupChatInputView) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click body runs inside an AspectJ closure handed to the aspect.
        val point = Factory.makeJP(clickPoint, this, this, view)
        LiveAspect.aspectOf().weaveLive(
                GroupChatClickClosure17(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }



    internal companion object {
        /**
         * This is set once by the init block below and reused by each click, so every join point
         * from this listener shares the same signature.
         */
        private var clickPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val f = Factory("GroupChatModuleView.kt", EmotionHiListener::class.java)
            clickPoint = f.makeSJP("method-execution",
                    f.makeMethodSig("11", "onClick",
                            "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$8", "android.view.View",
                            "it", "", "void"), 368)
        }

        @JvmStatic
        fun sendEmotionHi(eHi: EmotionHiListener, view: View?, joinPoint: JoinPoint) {
            eHi.chat.apply {
                sendQuickReply("[hi]", 2)
                clearChatHistory()
            }
        }
    }
}
