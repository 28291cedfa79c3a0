/*
 * Handles a click on the record control by building an AspectJ join point for onClick and passing
 * a closure to the AspectjRecordClickEventAspects aspect. The closure carries this listener, the
 * clicked view and that join point. The companion builds the shared static part once, when the
 * class is first loaded. onClickBody holds the click's effect: telling the recordControlView's
 * viewMode that the video was generated.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.view.View
import com.vallenix.tutor.varys.aspect.AspectjRecordClickEventAspects
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SetAllClickListener(val recordControlView: RecordControlView) : View.OnClickListener {

    // The click body runs through the aspect, which receives it as an around closure.
    override fun onClick(it: View) {
        // staticPart is set in the companion's init, so it already exists when any click arrives.
        val joinPoint = Factory.makeJP(staticPart, this, this, it)
        AspectjRecordClickEventAspects.aspectOf().onCalledSingleViewOnClick(SetAllClickListenerAjcClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory = Factory("RecordControlView.kt", SetAllClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.littleteacher.view.RecordControlView\$setAllClickListener\$4", "android.view.View", "it", "", "void"), 70)
        }

        /**
         * Original click handling, invoked by the around closure.
         */
        @JvmStatic
        fun onClickBody(listener: SetAllClickListener, view: View, point: JoinPoint) {
            // When viewMode is null the click has no effect.
            listener.recordControlView.viewMode?.onVideoGenerated()
        }
    }
}
