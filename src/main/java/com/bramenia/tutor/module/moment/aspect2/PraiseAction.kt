/*
 * A no-argument function object that praises its captured moment through the binder, passing the
 * whole Moment rather than only its id.
 */
package com.bramenia.tutor.module.moment.aspect2

import android.view.ViewGroup
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.ui.MomentItemView

internal class PraiseAction(private val moment: Moment, private val binder: MomentItemBinder, private val view: MomentItemView, private val group: ViewGroup) : () -> Unit {
    fun praise() {
        binder.praiseMoment(moment)
    }

    override fun invoke() {
        praise()
    }
}
