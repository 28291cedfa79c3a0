package com.bramenia.tutor.module.moment.timeline

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.model.NewsSummary

interface MomentView : ListContract.ListViewContract<Moment> {
    fun onPraised(momentId: Long)
    fun onNewsSummary(newsSummary: NewsSummary)
    /**
     * error may be null, so implementations must handle a call that carries no exception.
     */
    fun onError(error: NetApiException?)

    /** The moment was deleted on the server and leaves the list. */
    fun onDeleteMomentSuccess(momentId: Long)
}
