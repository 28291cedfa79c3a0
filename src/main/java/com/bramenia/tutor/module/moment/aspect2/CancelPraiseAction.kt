/*
 * A no-argument function object that, when invoked, asks the binder's presenter to cancel praise
 * on the captured moment, identified only by its momentId.
 */
package com.bramenia.tutor.module.moment.aspect2

import android.view.ViewGroup
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.ui.MomentItemView

internal class CancelPraiseAction(private val moment: Moment, private val binder: MomentItemBinder, private val view: MomentItemView, private val group: ViewGroup) : () -> Unit {
    fun cancelPraise() {
        binder.getPresenter().cancelPraise(moment.momentId)
    }

    override fun invoke() {
        cancelPraise()
    }
}
