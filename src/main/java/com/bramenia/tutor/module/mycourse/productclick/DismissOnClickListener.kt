/*
 * Click listener whose only effect is dismissing its dialog, with every click routed through
 * TutorAspect first.
 */
package com.bramenia.tutor.module.mycourse.productclick

import android.app.Dialog
import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DismissOnClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Wraps this listener, the view and a join point built from the shared static part into a
        // ClickClosure. onClick itself never dismisses; dismissal happens in onClickAroundBody,
        // reached through the closure.
        TutorAspect.aspectOf().onClickView(ClickClosure(arrayOf(this, view, Factory.makeJP(clickJoinPoint, this, this, view))).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart

        init {
            val Factory = Factory("TutorialReplayGuideHandler.kt", DismissOnClickListener::class.java)
            // Built once when the companion initializes and reused for every click. It describes
            // execution of onClick on the nested listener class named in the signature string.
            clickJoinPoint = Factory.makeSJP("method-execution",
                    Factory.makeMethodSig("11", "onClick",
                            "com.bramenia.tutor.module.mycourse.helper.TutorialReplayGuideHandler\$createTutorialGuideDialog\$dialog\$1\$1",
                            "android.view.View", "it", "", "void"), 67)
        }

        // 点击的实际处理，由 ClickClosure 回调
        @JvmStatic
        fun onClickAroundBody(listener: DismissOnClickListener, view: View?, joinPoint: JoinPoint) {
            // The dialog given to the constructor is dismissed here and nowhere else in this
            // class.
            listener.dialog.dismiss()
        }
    }
}
