/*
 * Abstract view model that fetches an agenda, filters and groups it into per-day card view
 * objects, and publishes them through LiveData. load() posts loading, then loadItems() fills
 * items, then runWhenReady lets subclasses delay publishing success; a TutorApiException becomes
 * an error resource. refresh() reloads items quietly and reports no failures.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lessonhome.adapter.AggregationAgendaCardAdapter.AggregationCardByDayViewObject
import com.bramenia.tutor.module.lessonhome.view.AggregationAgendaCardView
import com.bramenia.tutor.module.lessonhome.view.toAgendaCardViewObject
import com.bramenia.tutor.module.lessonhome.view.toAggregationHeaderViewData
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.asImmutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AgendaViewModel<T> : BaseViewModel() {
    private val _result = MutableLiveData<Resource<List<AggregationCardByDayViewObject<T>>?>>()
    val result = _result.asImmutableLiveData()

    private val _items = MutableLiveData<List<AggregationCardByDayViewObject<T>>?>()
    val items = _items.asImmutableLiveData()

    protected val _error = MutableLiveData<Event<NetApiException>>()
    val error = _error.asImmutableLiveData()

    protected val _tip = MutableLiveData<Event<Triple<Int, Int, String>>>()
    val tip = _tip.asImmutableLiveData()

    abstract val itemClickListener: (AggregationAgendaCardItem<T>) -> Unit


    /**
     * Success reads _items.value, which loadItems() has just set; only TutorApiException is caught
     * here.
     */
    fun load() = launch {
        _result.value = Resource.loading()
        try {
            loadItems()
            runWhenReady {
                _result.value = Resource.success(_items.value)
            }
        } catch (e: TutorApiException) {
            _result.value = Resource.error(e.toApiError().toNetApiException())
        }
    }


    /**
     * Default runs the callback at once; subclasses may defer it until the page is ready to show.
     */
    protected open fun runWhenReady(readyToShowPageCallback: () -> Unit) {
        readyToShowPageCallback()
    }

    /**
     * With showResult false only items changes and result keeps its old value; a failure leaves
     * items at their previous value.
     */
    fun refresh(showResult: Boolean = false) = launch {
        try {
            loadItems()
            if (showResult) {
                _result.value = Resource.success(_items.value)
            }
        } catch (e: TutorApiException) {
            // failures are ignored on refresh
        }

    }

    /**
     * Fetching and building both run on Dispatchers.Default; if fetchAgenda() throws, _items is
     * not assigned.
     */
    suspend fun loadItems() {
        _items.value = withContext(Dispatchers.Default) {
            buildItems(fetchAgenda())
        }
    }

    /**
     * Implementations signal failure with TutorApiException so load() can turn it into an error
     * resource.
     */
    @Throws(TutorApiException::class)
    abstract suspend fun fetchAgenda(): AggregationAgenda<T>

    /**
     * Cards whose agendaItems are empty are dropped, and days left with no cards are dropped too.
     * isFirst is true only for the first kept day: for days A (all cards empty), B and C, B gets
     * the first header and C does not.
     */
    private fun buildItems(agenda: AggregationAgenda<T>): List<AggregationCardByDayViewObject<T>> {
        val mItems = ArrayList<AggregationCardByDayViewObject<T>>()
        var isFirst = true
        agenda.agendaCardByDays.forEach { cardByDay ->
            val cards = ArrayList<AggregationAgendaCardView.AggregationAgendaCardViewObject<T>>()
            cardByDay.agendaCards.forEach { card ->
                val item = card.toAgendaCardViewObject()
                if (item.agendaItems.isNotEmpty()) {
                    cards += item
                }
            }
            if (cards.isNotEmpty()) {
                mItems += AggregationCardByDayViewObject(
                        header = cardByDay.toAggregationHeaderViewData(isFirst),
                        cards = cards
                )
                isFirst = false
            }
        }
        return mItems
    }

}
