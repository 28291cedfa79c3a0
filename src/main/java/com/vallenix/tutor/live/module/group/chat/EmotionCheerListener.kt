/*
 * Posts the "[cheer]" emotion to group chat on a button click, and routes the click through
 * LiveAspect. onClick combines the companion's static join-point part with the listener and the
 * clicked view, then passes them to weaveLive inside a GroupChatClickClosure16. sendEmotionCheer
 * sends the quick reply through the shared GroupChatInputView and then clears its chat history.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class EmotionCheerListener(private val chat: GroupChatInputView) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click body runs inside an AspectJ closure handed to the aspect.
        val point = Factory.makeJP(clickPoint, this, this, view)
        LiveAspect.aspectOf().weaveLive(
                GroupChatClickClosure16(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    internal companion object {
        /**
         * This is set by the companion's init block when the class is initialized, so it already
         * holds a value before any instance's onClick passes it to makeJP.
         */
        private var clickPoint: JoinPoint.StaticPart? = null
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val f = Factory("GroupChatModuleView.kt", EmotionCheerListener::class.java)
            clickPoint = f.makeSJP("method-execution",
                    f.makeMethodSig("11", "onClick",
                            "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatItem\$7", "android.view.View",
                            "it", "", "void"), 363)
        }

        @JvmStatic
        fun sendEmotionCheer(eCh: EmotionCheerListener, view: View?, joinPoint: JoinPoint) {
            eCh.chat.apply {
                sendQuickReply("[cheer]", 2)
                clearChatHistory()
            }
        }
    }
}
