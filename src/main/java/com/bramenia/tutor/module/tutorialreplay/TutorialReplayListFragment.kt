/*
 * Shows a paged list of tutorial replays and routes user and loading events through a shared view
 * model. On view creation it attaches the adapter and a pull-to-refresh listener, subscribes
 * observers to five view model streams, then requests the first page. Observers are handed this
 * fragment and call back into it, for example to showListContentWithSuccess. More pages are
 * requested when the footer view calls loadMore, which defers to the view model.
 */
package com.bramenia.tutor.module.tutorialreplay

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.mvp.list.ListLoadingConfig
import com.bramenia.tutor.infra.mvp.list.ListView2
import com.bramenia.tutor.infra.widget.list.loader.ILoadMore
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader
import com.bramenia.tutor.infra.widget.list.view.ListStateView
import com.bramenia.tutor.infra.widget.list.view.RecyclerLoadMoreFooterView
import com.bramenia.tutor.module.tutorialreplay.adapter.TutorialReplayAdapter
import com.bramenia.tutor.module.tutorialreplay.view.TutorialReplayItemView
import com.bramenia.tutor.module.tutorialreplay.viewmodel.TutorialReplayListViewModel
import kotlinx.android.synthetic.main.tutor_tutorial_replay_list_fragment.*

class TutorialReplayListFragment : BaseFragment(), ListView2, ILoadMore {

    // Scoped to this fragment and built through ReplayViewModelFactory, so the adapter, observers
    // and callbacks below all share one instance.
    internal val viewModel by lazy {
        ViewModelProviders.of(this, ReplayViewModelFactory()).get(TutorialReplayListViewModel::class.java)
    }
    internal val adapter by lazy {
        // Clicks pass only the item position, so the view model must resolve which replay was
        // tapped from its own list data.
        TutorialReplayAdapter(onItemClickListener = { position: Int ->
            viewModel.onItemClick(position)
        })
    }
    internal var firstLoad = true  // 是否第一次加载数据
    internal val listStateView by lazy {
        ListStateView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
    // Reads the synthetic recyclerView when first accessed, so it must not be touched before the
    // layout is inflated in onViewCreated.
    internal val loadMoreView by lazy {
        RecyclerLoadMoreFooterView(requireContext()).apply {
            setup(recyclerView, this@TutorialReplayListFragment)
        }
    }
    // Lazy because it captures refreshLayout and recyclerView, which exist only once the view is
    // created; its refresh callback reloads the main list through the view model.
    override val listLoadingConfig: ListLoadingConfig by lazy {
        ListLoadingConfig(
            refreshLayout = refreshLayout,
            recyclerView = recyclerView,
            adapter = adapter,
            listStateView = listStateView,
            loadMoreView = loadMoreView,
            emptyErrorImage = R.drawable.tutor_api_icon_other_error,
            emptyHint = ResUtils.getString(R.string.tutor_tutorial_replay_list_empty),
            refreshCallback = { viewModel.reloadMainList() }
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.tutor_tutorial_replay_list_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The listener receives the fragment itself rather than the view model.
        refreshLayout.setOnRefreshListener(RefreshListener(this))
        // Observers are registered before the first load is requested.
        startObserve()
        viewModel.loadMainList()
    }

    private fun startObserve() {
        with(viewModel) {
            observePageLoad()
            observeRefresh()
            observeLoadMore()
            observeLaunchReplayRoom()
            observeAlert()
        }
    }

    private fun TutorialReplayListViewModel.observePageLoad() {
        // Load and refresh observers also receive the view model so they can query or drive it
        // further.
        pageLoadData.observe(this@TutorialReplayListFragment, ReplayListLoadObserver(this@TutorialReplayListFragment, this))
    }

    private fun TutorialReplayListViewModel.observeRefresh() {
        refreshData.observe(this@TutorialReplayListFragment, ReplayListRefreshObserver(this@TutorialReplayListFragment, this))
    }

    private fun TutorialReplayListViewModel.observeLoadMore() {
        loadMoreData.observe(this@TutorialReplayListFragment, ReplayListStateObserver(this@TutorialReplayListFragment, this))
    }

    private fun TutorialReplayListViewModel.observeLaunchReplayRoom() {
        launchReplayRoomEvent.observe(this@TutorialReplayListFragment, ReplayLaunchObserver(this@TutorialReplayListFragment))
    }

    private fun TutorialReplayListViewModel.observeAlert() {
        alertEvent.observe(this@TutorialReplayListFragment, MessageDialogObserver(this@TutorialReplayListFragment))
    }

    // Called back by the observers on a successful load; a null listData is turned into an empty
    // list before reaching the adapter.
    internal fun showListContentWithSuccess(isEmpty: Boolean, enableLoadMore: Boolean,
                                            isFirstPage: Boolean,
                                            listData: List<TutorialReplayItemView.ViewObject>?) {
        showListContent(isEmpty, enableLoadMore = enableLoadMore)
        // The footer's load-more switch follows the same flag given to the list content, so the
        // last page stops triggering loadMore.
        loadMoreView.setLoadMoreEnabled(enableLoadMore)
        // isFirstPage is passed through so the adapter can treat the first page differently from
        // later ones.
        adapter.updateData(listData ?: emptyList(), isFirstPage)
    }

    // Returns false without starting a request while a load-more is already running, so repeated
    // footer triggers never overlap; the limit argument is not used.
    override fun loadMore(limit: Int): Boolean {
        return if (viewModel.isLoadingMore()) {
            false
        } else {
            viewModel.loadMore()
            true
        }
    }

    override fun bindLoader(loader: ListAdapterLoader) {
    }

    override fun showWeakLoading() {
        showLoadingDialog(false)
    }

    override fun dismissWeakLoading() {
        dismissLoadingDialog()
    }
}
