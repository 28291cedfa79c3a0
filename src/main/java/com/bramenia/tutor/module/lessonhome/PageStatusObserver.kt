/*
 * Maps the agenda result resource onto the fragment's page state. Loading shows the spinner, and
 * success either shows the empty page or hides loading. Error shows an error view whose retry
 * calls load() again.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.fragment.extension.error.showError
import com.bramenia.tutor.module.lessonhome.adapter.AggregationAgendaCardAdapter.AggregationCardByDayViewObject
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

class PageStatusObserver<T>(val fragment: BaseAggregationFragment<T>) :
    Observer<Resource<List<AggregationCardByDayViewObject<T>>?>> {
    override fun onChanged(t: Resource<List<AggregationCardByDayViewObject<T>>?>?) {
        handleResource(t)
    }

    fun handleResource(resource: Resource<List<AggregationCardByDayViewObject<T>>?>?) {
        // A null resource leaves the page unchanged.
        if (resource == null) return
        when (resource.status) {
            Status.SUCCESS -> {
                val items = resource.data
                when {
                    // A success with null data changes nothing on the page.
                    items == null -> Unit
                    items.isEmpty() -> fragment.showEmpty()
                    else -> {
                        fragment.hideLoading()
                    }
                }
            }
            Status.LOADING -> {
                fragment.showLoading()
            }
            Status.ERROR -> {
                // Retry re-runs the full load, which posts LOADING again before fetching.
                showError(fragment, resource.exception) {
                    fragment.getViewModel().load()
                }
            }
        }
    }
}
