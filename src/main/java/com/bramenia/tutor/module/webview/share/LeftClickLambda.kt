/*
 * Wraps the click on a page-defined left title button. invoke builds an AspectJ join point from a
 * static part made once per class, then hands the lambda, view and join point to TutorAspect
 * inside a closure. handleClick is a static entry that fires the bean's trigger on the stored web
 * view.
 */
package com.bramenia.tutor.module.webview.share

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.base.IWebViewLike
import com.bramenia.android.common.webview.bean.SetLeftButtonBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class LeftClickLambda(
    val bean: SetLeftButtonBean,
    val webView: IWebViewLike
) : (View) -> Unit {

    companion object {
        private fun initPointcut() {
            val factory = Factory("TitleNavigationExtension.kt", LeftClickLambda::class.java)
            invokePointcut = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "invoke", "com.bramenia.tutor.module.webview.helper.bean.NavigationHelper\$setLeftButtonWithBean\$1",
                    "android.view.View",
                    "it", "",
                    "void"
                ), 0
            )
        }

        /**
         * Assigned only by initPointcut from the companion's init block, so it is set before any
         * instance can call invoke.
         */
        private lateinit var invokePointcut: JoinPoint.StaticPart

        init {
            initPointcut()
        }

        @JvmStatic
        fun handleClick(lambda: LeftClickLambda, it: View, joinPoint: JoinPoint) {
            lambda.bean.trigger(lambda.webView, null)
        }
    }

    override fun invoke(p1: View) {
        val joinPoint = Factory.makeJP(invokePointcut, this, this, p1)
        // The closure array keeps handleClick's parameter order of lambda, view, join point.
        TutorAspect.getInstance().weaveTutor(ViewClickClosure(arrayOf(this, p1, joinPoint)).linkClosureAndJoinPoint(0x11010))
    }
}
