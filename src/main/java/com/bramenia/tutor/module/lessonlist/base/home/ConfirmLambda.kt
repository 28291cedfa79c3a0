/*
 * Ignores its Boolean argument and always shows a confirm dialog through ServiceLocator, passing
 * null as the first argument and two no-op callbacks.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import com.bramenia.android.mediator.ServiceLocator

object ConfirmLambda : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        confirm(confirmed)
    }

    fun confirm(confirmed: Boolean) {

        val empty1Lambda : () -> Unit = EmptyCallbackOne

        val empty2Lambda : () -> Unit = EmptyCallbackTwo
        ServiceLocator.dialog().showConfirm(null, empty1Lambda, empty2Lambda)
    }

}
