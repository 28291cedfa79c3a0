/*
 * Clears the chat history of the input view held by a QuickChatViewHolderInitializer when the
 * quick chat close button is clicked. QuickChatViewHolderInitializer attaches this listener to the
 * holder's closeButton. The click goes through LiveAspect inside GroupChatClickClosure4, with a
 * join point built from the static part made at class load, before handleClick runs.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class QuickChatCloseListener(private val initializer: QuickChatViewHolderInitializer) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", QuickChatCloseListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$quickChatV2InitOperator$1\$1", "android.view.View", "it", "", "void"), 136)
        }

        @JvmStatic
        fun handleClick(liveAndroidListener4: QuickChatCloseListener, view: View, joinPoint: JoinPoint) {
            // The input view is reached through the initializer, so it is the one the initializer
            // was built with.
            liveAndroidListener4.initializer.inputView.clearChatHistory()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure4(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
