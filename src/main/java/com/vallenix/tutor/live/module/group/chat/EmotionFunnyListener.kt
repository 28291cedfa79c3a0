/*
 * Posts the "[funny]" emotion to group chat on a button click, and routes the click through
 * LiveAspect. onClick combines the companion's static join-point part with the listener and the
 * clicked view, then passes them to weaveLive inside a GroupChatClickClosure15. sendEmotionFunny
 * sends the quick reply through the shared GroupChatInputView and then clears its chat history.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class EmotionFunnyListener(private val chat: GroupChatInputView) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click body runs inside an AspectJ closure handed to the aspect.
        val point = Factory.makeJP(clickPoint, this, this, view)
        LiveAspect.aspectOf().weaveLive(
                GroupChatClickClosure15(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }



    internal companion object {
        private var clickPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val f = Factory("GroupChatModuleView.kt", EmotionFunnyListener::class.java)
            // The static part is built once and shared by every click, and its signature names a
            // GroupChatModuleView nested type as the declaring type.
            clickPoint = f.makeSJP("method-execution",
                    f.makeMethodSig("11", "onClick",
                            "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$6", "android.view.View",
                            "it", "", "void"), 358)
        }

        @JvmStatic
        fun sendEmotionFunny(eFn: EmotionFunnyListener, view: View?, joinPoint: JoinPoint) {
            eFn.chat.apply {
                sendQuickReply("[funny]", 2)
                clearChatHistory()
            }
        }
    }
}
