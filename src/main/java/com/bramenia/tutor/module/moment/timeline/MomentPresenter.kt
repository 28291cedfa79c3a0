/*
 * Presenter contract for the moment list, adding a login check, a second refresh and praise
 * actions to the generic list presenter.
 */
package com.bramenia.tutor.module.moment.timeline

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.module.moment.model.Moment

/**
 * Moment 列表的 Presenter
 */
interface MomentPresenter : ListContract.ListPresenterContract<Moment> {

    fun isLoggedIn(): Boolean

    fun refresh2()

    fun praise(momentId: Long, shouldPraise: Boolean, onSuccess: (Boolean) -> Unit, onFail: () -> Unit)

    fun cancelPraise(momentId: Long)
}
