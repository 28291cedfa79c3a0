/*
 * Ties a fragment's view lifecycle to a presenter. Once the view exists, a subclass hook runs and
 * then the presenter is attached to this fragment. When the view is destroyed, the presenter is
 * detached before the base teardown, and cached view lookups are dropped. Two boolean flags, both
 * true by default, are written and read through paired methods. A lazily created map caches
 * lookups from view id to view.
 */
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
abstract class MvpFragment : BaseFragment(), MvpView {

    private var userVisible: Boolean = true
    private var needsReload: Boolean = true
    private var viewCache: HashMap<Int, View?>? = null

    final override val layoutId: Int
        get() = getLayoutResId()

    protected abstract fun getLayoutResId(): Int

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedBeforeAttach(view, savedInstanceState)
        // Attaching comes last, so whatever the hook prepares on the view already exists when the
        // presenter first uses it.
        attachablePresenter().attachView(this)
    }

    override fun onDestroyView() {
        // Detaching happens before the base teardown, while the view hierarchy still exists.
        attachablePresenter().detachView(this)
        super.onDestroyView()
        // Clearing the cache stops a later view hierarchy from getting views of the destroyed one.
        clearViewCache()
    }

    /**
     * The presenter is declared as Presenter<*>, so it needs this unchecked cast before
     * attachView(this) and detachView(this) can be called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun attachablePresenter(): Presenter<MvpView> = presenter as Presenter<MvpView>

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

    /**
     * Creates the map on first use. On a miss it searches the current root view and caches the
     * result. With no root view it returns null and caches nothing. A cached null counts as a
     * miss, so an absent id is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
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

    /**
     * Runs once the view exists and before the presenter is attached to it.
     */
    protected open fun onViewCreatedBeforeAttach(view: View, savedInstanceState: Bundle?) {}


    protected abstract val presenter: Presenter<*>
    fun clearViewCache() {
        viewCache?.clear()
    }
}
