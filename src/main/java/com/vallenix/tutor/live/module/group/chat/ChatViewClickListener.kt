/*
 * Toggles a PlayBar on click, with the click first passed through LiveAspect's weaveLive. The
 * companion describes the onClick execution once, as a static join point. onClick joins that with
 * this listener and the view inside GroupChatClickClosure1, and handleClick is where the toggle
 * happens.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ChatViewClickListener(private val playBar: PlayBar) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", ChatViewClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$initView\$1", "android.view.View", "it", "", "void"), 185)
        }

        /**
         * Uses only the listener's playBar; the view and join point arguments are ignored.
         */
        @JvmStatic
        fun handleClick(liveAndroidListener1: ChatViewClickListener, view: View, joinPoint: JoinPoint) {
            liveAndroidListener1.playBar.toggle()
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure1(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
