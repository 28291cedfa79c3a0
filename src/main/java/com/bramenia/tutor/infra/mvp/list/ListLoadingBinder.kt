/*
 * Wires a loader's callbacks to a list view. The existing before-load, success and error listeners
 * are cleared first, so binding again does not stack them. A refresh from the config marks a
 * reload and starts a load. Two captured flags are shared by the listeners: reloadRequested, which
 * is reset after each non-refreshing result, and firstLoad, which is cleared after the first error
 * that is not load-more.
 */
package com.bramenia.tutor.infra.mvp.list

import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader

fun <Data> bindListLoadingComponent(loader: ListAdapterLoader<out Data>, component: ListView2<Data>) {
    loader.clearBeforeLoadListeners()
    loader.clearSuccessListeners()
    loader.clearErrorListeners()

    var reloadRequested = false
    var firstLoad = true

    // setup loader
    component.config.setupLoader(loader) {
        reloadRequested = true
        loader.load()
    }

    // setup loader callback
    loader.addBeforeLoadListener { isRefreshing, isLoadMore ->
        if (isRefreshing) {
            // Loads reported as refreshing leave the list display untouched.
            return@addBeforeLoadListener false
        }
        // isLoadMore becomes forceShowLoading. A requested reload that is not load-more gives
        // showLoadMoreLoading false, so it reaches finishLoading rather than showLoadMore.
        component.showListLoading(isLoadMore, reloadRequested.not())
        false
    }
    loader.addSuccessListener { data, isRefreshing, _, hasMoreData ->
        if (isRefreshing) {
            return@addSuccessListener
        }
        component.showListContent(
            isEmpty = data.isEmpty()
        )
        reloadRequested = false
    }
    loader.addErrorListener { isLoadMore, showErrorView, apiException ->
        if (isLoadMore) {
            component.showListError(
                showErrorView = false,
                showToast = true,
                apiException = apiException
            )
            return@addErrorListener
        }

        // A toast appears when no error view is shown, or on any error after the first. For
        // example, a first-load error with showErrorView true shows only the view.
        component.showListError(
            showErrorView = showErrorView,
            showToast = !showErrorView || firstLoad.not(),
            apiException = apiException
        )

        reloadRequested = false
        firstLoad = false
    }

}
