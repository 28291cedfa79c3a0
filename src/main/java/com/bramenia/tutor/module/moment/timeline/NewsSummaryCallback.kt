/*
 * Result callback for a news summary request: it calls the base onResult first, then passes the
 * summary to onSuccess, and getResultClass names NewsSummary as the result type.
 */
package com.bramenia.tutor.module.moment.timeline

import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.module.moment.model.NewsSummary

class NewsSummaryCallback internal constructor(private val onSuccess: (NewsSummary) -> Unit) : ClassResultCallback<NewsSummary>() {
    override fun onResult(result: NewsSummary) {
        super.onResult(result)
        onSuccess(result)
    }

    override fun getResultClass(): Class<NewsSummary> = NewsSummary::class.java
}
