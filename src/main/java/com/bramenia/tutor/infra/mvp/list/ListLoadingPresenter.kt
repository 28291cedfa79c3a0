/*
 * Default attach and detach for a coroutine presenter backed by a list loader. On attach,
 * callbacks are bound and the loader is handed to the view before the first load starts. On
 * detach, the loader is marked finished.
 */
package com.bramenia.tutor.infra.mvp.list

import com.bramenia.tutor.infra.mvp.presenter.CoroutinePresenter
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader

/**
 * 用于loader机制加载数据的Presenter
 */
interface ListLoadingPresenter<T, V: ListView2<T>> :
    CoroutinePresenter<V> {
    val loader: ListAdapterLoader<T>

    override fun attachView(view: V) {
        super.attachView(view)
        // Listeners are bound before load(), so the first load's callbacks reach the view.
        bindListLoadingComponent(loader, view)
        view.bindLoader(loader)
        loader.load()
    }

    override fun detachView(view: V) {
        super.detachView(view)
        loader.markFinished()
    }
}
