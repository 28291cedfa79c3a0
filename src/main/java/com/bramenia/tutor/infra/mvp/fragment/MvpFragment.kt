package com.bramenia.tutor.infra.mvp.fragment

import android.os.Bundle
import android.view.View
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.mvp.presenter.Presenter
import com.bramenia.tutor.infra.mvp.view.MvpView

/**
 * Fragment，添加View的生命周期对应的处理方法
 *
 */
abstract class MvpFragment<V : MvpView, P : Presenter<V>> : BaseFragment(), MvpView {

    private var userVisible: Boolean = true
    private var needsReload: Boolean = true
    private var viewCache: HashMap<Int, View?>? = null

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
        presenter.detachView(this as V)
    }

    override fun onDestroyView() {
        presenter.attachView(this as V)
        super.onDestroyView()
        clearViewCache()
    }

    fun setLoadingActive(active: Boolean) {
        userVisible = active
    }

    fun isViewAttached(): Boolean {
        return userVisible
    }

    fun setRefreshing(pullToRefresh: Boolean) {
        needsReload = pullToRefresh
    }

    fun hasContent(): Boolean {
        return needsReload
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById<View>(id)
            viewCache!![id] = view
        }

        return view
    }

    protected open fun initViews(view: View, savedInstanceState: Bundle?) {}


    protected abstract val presenter: P
    override fun clearViewCache() {
        viewCache?.clear()
    }
}
