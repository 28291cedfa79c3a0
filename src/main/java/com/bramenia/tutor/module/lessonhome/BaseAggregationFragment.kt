/*
 * Shows a day-grouped list of agenda cards. Each subclass supplies the title, the empty-state info
 * and an AgendaViewModel, and this class connects that view model to a RecyclerView. When the view
 * is created, it checks arguments, starts the load, and then observes the view model's result,
 * items, error and tip streams with the view lifecycle owner. Page state is passed to a
 * PageStatusObserver, which is given this fragment as its ListPageView. Item lists replace the
 * adapter's cards, errors are shown through ApiErrorHelper, and tips open a route.
 */
package com.bramenia.tutor.module.lessonhome

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.mvp.view.ListPageView
import com.bramenia.tutor.infra.mvp.view.LoadingConfig
import com.bramenia.tutor.infra.widget.list.view.ListStateView
import com.bramenia.tutor.module.lessonhome.adapter.AggregationAgendaCardAdapter
import kotlinx.android.synthetic.main.tutor_lesson_aggregation_base_list_fragment.*

abstract class BaseAggregationFragment<T> : BaseFragment(), ListPageView {

    // Holds whatever setLoadingActive last received, and stays true until then.
    var firstLoad: Boolean = true

    var firstLoadError: Boolean = true

    /**
     * 统一页面控制
     */
    override val loadingConfig: LoadingConfig by lazy {
        LoadingConfig(loadingStateView)
    }

    // Created on first access and held by the fragment instance, so it outlives a single view.
    private val adapter: AggregationAgendaCardAdapter<T> by lazy {
        AggregationAgendaCardAdapter<T>()
    }

    /**
     * 标题
     */
    abstract fun getTitle(): String

    /**
     * viewModel
     */
    abstract fun getViewModel(): AgendaViewModel<T>

    override val layoutId: Int
        get() = R.layout.tutor_lesson_aggregation_base_list_fragment

    override fun isViewAttached(): Boolean {
        // Non-null only while the fragment has a view.
        return view != null
    }

    override fun hasContent(): Boolean {
        // True once bindData has handed the adapter at least one card.
        return adapter.itemCount > 0
    }

    /**
     * Turned off once the first load has been shown (hideLoading).
     */
    override fun setLoadingActive(active: Boolean) {
        firstLoad = active
    }

    /**
     * The list has no pull-to-refresh, so there is no indicator to stop.
     */
    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On false, nothing is loaded or observed.
        if (!checkArgumentData()) return

        // Loading starts before the observers are attached, and LiveData passes its latest value
        // to each new observer.
        getViewModel().load()

        titleBar.setTitle(getTitle())
        episodeRecyclerView.layoutManager = LinearLayoutManager(context)
        episodeRecyclerView.adapter = adapter

        startObserve()
    }

    /**
     * 数据正确性检查
     */
    protected open fun checkArgumentData(): Boolean {
        return true
    }

    open fun startObserve() {
        val viewModel = getViewModel()
        observeLoading(viewModel)
        observeContent(viewModel)
        observeEvents(viewModel)
    }

    /**
     * 监听整个页面数据状态
     */
    private fun observeLoading(viewModel: AgendaViewModel<T>) {
        viewModel.result.observe(viewLifecycleOwner, PageStatusObserver(this))
    }

    private fun observeContent(viewModel: AgendaViewModel<T>) {
        // Null lists are ignored, so the previous cards stay.
        viewModel.items.observe(viewLifecycleOwner) { items -> items?.let { bindData(it) } }
    }

    private fun observeEvents(viewModel: AgendaViewModel<T>) {
        // 错误处理
        viewModel.error.observe(viewLifecycleOwner, {
            it?.getContentIfNotHandled()?.let { error -> ApiErrorHelper.showApiError(error) }
        })

        // 根据事件跳转到指定链接
        viewModel.tip.observe(viewLifecycleOwner) {
            // The tip triple supplies the lessonId, the EpisodeId and the URL to open.
            it?.getContentIfNotHandled()?.let { data ->
                RouteBuilder.create()
                    .put("lessonId", data.first)
                    .put("EpisodeId", data.second)
                    .openUrl(data.third)
            }
        }
    }

    private fun bindData(items: List<AggregationAgendaCardAdapter.AggregationCardByDayViewObject<T>>) {
        // The view model's click listener is passed again on every bind.
        adapter.setItems(items, getViewModel().itemClickListener)
    }

    internal fun showEmpty() {
        val stateView = loadingConfig.loadingStateView.apply {
            visibility = View.VISIBLE
            setEmptyContent(getEmptyInfo().first, getEmptyInfo().second)
        }
        // The state is set after the empty content, so EMPTY shows the text from getEmptyInfo.
        stateView.setState(ListStateView.State.EMPTY)
    }

    abstract fun getEmptyInfo(): Pair<Int, String>

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
