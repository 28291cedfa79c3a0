/*
 * Handles a tap on the network test entry of the settings screen: onClick wraps the tap in an
 * AspectJ join point and passes it to TutorAspect, and handleClick_aroundBody0 routes to the
 * network test page.
 */
package com.bramenia.tutor.module.usercenter

import android.net.Uri
import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.router.Router
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class NetworkTestClickListener(private val settingFragment: SettingFragment) : View.OnClickListener {

    // The click is routed through the aspect, which calls back into handleClick_aroundBody0
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        TutorAspect.getInstance().weaveTutor(UserCenterClickClosureT(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set in the companion init when the class loads, so it is already set when onClick runs.
         */
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("SettingFragment.kt", NetworkTestClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.usercenter.SettingFragment\$setupClickListeners\$7", "android.view.View", "it", "", "void"), 104)
        }

        @JvmStatic
        fun handleClick_aroundBody0(listener: NetworkTestClickListener, view: View?, joinPoint: JoinPoint) {
            Router.routeFromFragment(listener.settingFragment, Uri.parse("tutor://networktest"), null)
        }
    }
}
