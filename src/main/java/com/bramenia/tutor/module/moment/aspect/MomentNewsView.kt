/*
 * List view contract for moment news items, adding a nullable network-error callback and a
 * loaded-data signal to the inherited loading calls.
 */
package com.bramenia.tutor.module.moment.aspect

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.module.moment.model.MomentBaseNews

interface MomentNewsView : ListContract.ListViewContract<MomentBaseNews> {
    override fun showLoading()
    override fun hideLoading()
    fun showError(error: NetApiException?)
    fun onDataLoaded()
}
