/*
 * Opens the full-width text input and clears the chat history when the quick chat keyboard hint is
 * clicked. QuickChatViewHolderInitializer attaches this listener to the holder's keyboardHint. The
 * click goes through LiveAspect in GroupChatClickClosure5, with a join point built from the static
 * part made at class load. handleClick then acts on the initializer's input view.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class QuickChatKeyboardHintListener(private val initializer: QuickChatViewHolderInitializer) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", QuickChatKeyboardHintListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$quickChatV2InitOperator$1\$2", "android.view.View", "it", "", "void"), 141)
        }

        @JvmStatic
        fun handleClick(liveAndroidListener5: QuickChatKeyboardHintListener, view: View, joinPoint: JoinPoint) {
            // Calls openFullWidthInput directly, without the runIfChatAllowed gate that
            // FullWidthChatClickListener uses.
            liveAndroidListener5.initializer.inputView.openFullWidthInput()
            liveAndroidListener5.initializer.inputView.clearChatHistory()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure5(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
