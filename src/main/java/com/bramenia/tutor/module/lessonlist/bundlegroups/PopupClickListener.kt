/*
 * Handles taps inside the bundle-group filter popup through an aspect weaving path. onClick wraps
 * this listener, the view and a per-tap join point, built from a static part prepared once per
 * class, in a closure for TutorAspect. handleClick, which does the actual handling, only hides the
 * popup through the helper.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * [BundleGroupsFilterPopupHelper] 中 setupPopupView 设置的点击监听
 */
internal class PopupClickListener(private val helper: BundleGroupsFilterPopupHelper) : View.OnClickListener {

    companion object {
        /**
         * Set once by the companion initializer before any instance exists, so onClick can read it
         * without a check.
         */
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val sf = Factory("BundleGroupsFilterPopupHelper.kt", PopupClickListener::class.java)
            staticPart = sf.makeSJP(
                "method-execution",
                sf.makeMethodSig(
                    "11",
                    "onClick",
                    "com.bramenia.tutor.module.lessonlist.bundlegroups.BundleGroupsFilterPopupHelper\$setupPopupView\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                81
            )
        }

        // 点击的实际处理，由切面闭包回调
        @JvmStatic
        fun handleClick(listener: PopupClickListener, v: View?, proceedingJoinPoint: JoinPoint?) {
            // Any tap that reaches this point closes the popup, whichever view was tapped.
            listener.helper.hide()
        }
    }

    override fun onClick(v: View?) {
        // The argument array is ordered listener, tapped view, join point, and the join point
        // carries this listener as both this and target.
        TutorAspect.getInstance().weaveTutor(
            FilterPopupGClickAspectClosure(arrayOf(this, v, Factory.makeJP(staticPart, this, this, v)))
                .linkClosureAndJoinPoint(69648)
        )
    }
}
