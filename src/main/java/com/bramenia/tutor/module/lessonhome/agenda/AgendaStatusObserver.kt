/*
 * Sends each status of a resource holding day agenda cards to the fragment: success shows the
 * cards, and error shows a retry prompt.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

class AgendaStatusObserver(
    private val fragment: AgendaDownloadFragment
) : Observer<Resource<List<AgendaCardByDay>>> {
    override fun onChanged(resource: Resource<List<AgendaCardByDay>>?) {
        // A null resource or status is ignored.
        val status = resource?.status ?: return
        when (status) {
            Status.LOADING -> fragment.onLoadingEnd()
            Status.SUCCESS -> {
                // Success with null data does nothing.
                resource.data?.let(fragment::showAgendas)
            }
            Status.ERROR -> {
                // The retry lambda asks the view model to reload.
                fragment.showError {
                    fragment.viewModel.reload()
                }
            }
        }
    }
}
