/*
 * Handles a tap on the SMS class notification entry of the settings screen. onClick builds an
 * AspectJ join point, with the listener as this and target and the view as the only argument, and
 * gives it to TutorAspect in a closure; handleClick_aroundBody0 carries the body.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.usercenter.classnotify.ClassNotifyFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SmsNotifyClickListener(private val settingFragment: SettingFragment) : View.OnClickListener {

    // The click is routed through the aspect, which calls back into handleClick_aroundBody0
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        TutorAspect.getInstance().weaveTutor(UserCenterClickClosureQ(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("SettingFragment.kt", SmsNotifyClickListener::class.java)
            // Names SettingFragment's setupClickListeners$4 lambda as the executing method, so
            // join points report that signature.
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.usercenter.SettingFragment\$setupClickListeners\$4", "android.view.View", "it", "", "void"), 93)
        }

        @JvmStatic
        fun handleClick_aroundBody0(listener: SmsNotifyClickListener, view: View?, joinPoint: JoinPoint) {
            // Opens ClassNotifyFragment before reporting the tap under classNotificationSMS.
            listener.settingFragment.launch(ClassNotifyFragment::class.java, null)
            RouteBuilder.create().openUrl("/click/setting/classNotificationSMS")
        }
    }
}
