/*
 * Runs a caller-supplied no-argument function when the quick chat entry is clicked, gated by
 * GroupChatInputView.runIfChatAllowed. The click reaches handleClick through LiveAspect.
 * GroupChatClickClosure8 carries this listener, the view and a join point made from the static
 * part prepared at class load.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import kotlin.reflect.KFunction0
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * The function is fixed at construction, so a given listener always offers the same action.
 */
internal class QuickChatEntryClickListener(private val inputView: GroupChatInputView, private val function: KFunction0<Unit>) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", QuickChatEntryClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupQuickChatEntry\$1", "android.view.View", "it", "", "void"), 295)
        }

        @JvmStatic
        fun handleClick(listener: QuickChatEntryClickListener, view: View, joinPoint: JoinPoint) {
            // The stored function is passed on uncalled; runIfChatAllowed decides whether it runs.
            listener.inputView.runIfChatAllowed(listener.function)
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure8(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
