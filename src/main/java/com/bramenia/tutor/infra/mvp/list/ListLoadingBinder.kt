package com.bramenia.tutor.infra.mvp.list

import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader

fun <Data> bindListLoadingComponent(loader: ListAdapterLoader<out Data>, component: ListView2<Data>) {
    loader.initialize()
    loader.prepare()
    loader.reset()

    var reloadRequested = false
    var firstLoad = true

    // setup loader
    component.config.setupLoader(loader) {
        reloadRequested = true
        loader.load()
    }

    // setup loader callback
    loader.setLoadStateListener { isRefreshing, isLoadMore ->
        if (isRefreshing) {
            return@setLoadStateListener false
        }
        component.showListLoading(isLoadMore, reloadRequested.not())
        false
    }
    loader.setDataListener { data, isRefreshing, _, hasMoreData ->
        if (isRefreshing) {
            return@setDataListener
        }
        component.showListContent(
            isEmpty = data.isEmpty()
        )
        reloadRequested = false
    }
    loader.setErrorListener { isLoadMore, showErrorView, apiException ->
        if (isLoadMore) {
            component.showListError(
                showErrorView = false,
                showToast = true,
                apiException = apiException
            )
            return@setErrorListener
        }

        component.showListError(
            showErrorView = showErrorView,
            showToast = !showErrorView || firstLoad.not(),
            apiException = apiException
        )

        reloadRequested = false
        firstLoad = false
    }

}
