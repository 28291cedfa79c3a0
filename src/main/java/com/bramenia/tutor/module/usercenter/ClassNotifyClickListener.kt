/*
 * Handles a tap on the class notification entry of the settings screen. onClick builds an AspectJ
 * join point with this listener as this and target and the tapped view as argument, and passes it
 * to TutorAspect inside a closure; the static handleClick_aroundBody0 does the real work.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.tutor.module.usercenter.classnotify.ClassDoNotDisturbFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ClassNotifyClickListener(private val settingFragment: SettingFragment) : View.OnClickListener {

    // The click is routed through the aspect, which calls back into handleClick_aroundBody0
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        TutorAspect.getInstance().weaveTutor(UserCenterClickClosureR(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Filled by the companion init when the class loads, before any onClick can use it.
         */
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("SettingFragment.kt", ClassNotifyClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.usercenter.SettingFragment\$setupClickListeners\$5", "android.view.View", "it", "", "void"), 97)
        }

        @JvmStatic
        fun handleClick_aroundBody0(listener: ClassNotifyClickListener, view: View?, joinPoint: JoinPoint) {
            // Opens ClassDoNotDisturbFragment; unlike the SMS entry, it passes an extra 400 to
            // launch.
            listener.settingFragment.launch(ClassDoNotDisturbFragment::class.java, null, 400)
        }
    }
}
