/*
 * Handles a tap on the clear-cache entry of the settings screen, routed through an AspectJ join
 * point and TutorAspect to handleClick_aroundBody0. Tapping only asks for confirmation; no cache
 * is cleared here.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.tutor.infra.frog.RouteBuilder
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ClearCacheClickListener(private val settingFragment: SettingFragment) : View.OnClickListener {

    // The click is routed through the aspect, which calls back into handleClick_aroundBody0
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        TutorAspect.getInstance().weaveTutor(UserCenterClickClosureS(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("SettingFragment.kt", ClearCacheClickListener::class.java)
            // The static part names SettingFragment's setupClickListeners$6 lambda as the
            // executing method, so join points report that signature rather than this class.
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.usercenter.SettingFragment\$setupClickListeners\$6", "android.view.View", "it", "", "void"), 100)
        }

        @JvmStatic
        fun handleClick_aroundBody0(listener: ClearCacheClickListener, view: View?, joinPoint: JoinPoint) {
            // Shows the confirmation dialog first, then reports the tap under
            // /click/setting/clearCache via RouteBuilder.
            listener.settingFragment.showClearCacheConfirmDialog()
            RouteBuilder.create().openUrl("/click/setting/clearCache")
        }
    }
}
