/*
 * Handles the login-or-register tap on WelcomeFragment: onClick wraps the tap in an AspectJ join
 * point and hands it to TutorAspect, and handleClick_aroundBody0 opens the login flow.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.user.helper.UserHelper
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.helper.ActivityResultStarter
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class LoginClickListener(private val welcomeFragment: WelcomeFragment) : View.OnClickListener {

    // The click is routed through the aspect, which calls back into handleClick_aroundBody0
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        TutorAspect.getInstance().weaveTutor(SettingsItemClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            // Unlike the settings listeners, this static part is built against WelcomeFragment.kt
            // and names WelcomeFragment's onViewCreated$1 lambda.
            val factory = Factory("WelcomeFragment.kt", LoginClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.usercenter.WelcomeFragment\$onViewCreated\$1", "android.view.View", "it", "", "void"), 39)
        }

        @JvmStatic
        fun handleClick_aroundBody0(listener: LoginClickListener, view: View?, joinPoint: JoinPoint) {
            // The plain as cast requires welcomeFragment to be an ActivityResultStarter and throws
            // ClassCastException otherwise.
            UserHelper.openLogin(listener.welcomeFragment as ActivityResultStarter, null)
        }
    }
}
