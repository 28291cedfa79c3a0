/*
 * Clears the chat history of a GroupChatInputView on click, but only after the click has gone
 * through LiveAspect's weaveLive. The companion builds one static join-point description when the
 * class loads. Each onClick joins that description with this listener and the view, wraps them in
 * GroupChatClickClosure2, and the aspect then reaches handleClick.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ChatHideClickListener(private val inputView: GroupChatInputView) : View.OnClickListener {

    companion object {

        /**
         * Set by the companion init block when the class is initialised, which happens before any
         * instance exists, so onClick never reads it unset.
         */
        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", ChatHideClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$initView\$2", "android.view.View", "it", "", "void"), 192)
        }

        /**
         * Uses only the listener's inputView; the view and join point arguments are ignored.
         */
        @JvmStatic
        fun handleClick(liveAndroidListener2: ChatHideClickListener, view: View, joinPoint: JoinPoint) {
            liveAndroidListener2.inputView.clearChatHistory()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure2(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
