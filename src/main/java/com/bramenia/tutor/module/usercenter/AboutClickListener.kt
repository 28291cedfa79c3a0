/*
 * Handles a tap on the about entry of the settings screen: onClick wraps the tap in an AspectJ
 * join point and passes it to TutorAspect, and the static handleClick_aroundBody0 holds the real
 * work, which opens AboutFragment and logs the event.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.tutor.infra.frog.FrogLogCompat
import com.bramenia.tutor.module.usercenter.about.AboutFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AboutClickListener(private val settingFragment: SettingFragment) : View.OnClickListener {

    // The click is routed through the aspect, which calls back into handleClick_aroundBody0
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        TutorAspect.getInstance().weaveTutor(UserCenterClickClosureV(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once by the companion init, which runs when the class loads, so it is filled before
         * any onClick reads it.
         */
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("SettingFragment.kt", AboutClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.usercenter.SettingFragment\$setupClickListeners\$9", "android.view.View", "it", "", "void"), 115)
        }

        @JvmStatic
        fun handleClick_aroundBody0(listener: AboutClickListener, view: View?, joinPoint: JoinPoint) {
            // Launches AboutFragment with null arguments, then records the personal/about event.
            listener.settingFragment.launch(AboutFragment::class.java, null)
            FrogLogCompat.event("personal", "about")
        }
    }
}
