/*
 * Connects a moment item view's praise controls to the binder's presenter. praise forwards the
 * moment id, the wanted state and both callbacks unchanged, while isPraised depends only on the
 * account service's login state.
 */
package com.bramenia.tutor.module.moment.aspect2

import android.view.ViewGroup
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.ui.MomentItemView

class ItemPraiseProxy internal constructor(private val moment: Moment, private val binder: MomentItemBinder, private val view: MomentItemView, private val group: ViewGroup) : MomentItemView.PraiseProxy {
    override fun praise(shouldPraise: Boolean, successCallback: (Boolean) -> Unit, failCallback: () -> Unit) {
        binder.getPresenter().praise(moment.momentId, shouldPraise, successCallback, failCallback)
    }

    // 未登录时先跳转登录并返回 false
    override fun isPraised(): Boolean {
        if (!ServiceLocator.getAccountService().isLoggedIn) {
            // The cast means the binder given here must also be an ActivityResultStarter for the
            // login flow to start.
            ServiceLocator.getAccountService().login(binder as ActivityResultStarter, null)
            return false
        }
        return true
    }
}
