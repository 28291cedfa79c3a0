/*
 * Shows a presenter's items in a ListView built in code, with a centred text laid over it for the
 * empty state. The view is attached to the presenter once the view exists and detached before it
 * goes, and the presenter answers through the view callbacks. showData swaps the list that the
 * adapter reads, while showContent and showEmpty decide which of the two stacked views is visible.
 * Subclasses supply the presenter, each row and the empty text; the adapter and the item list
 * belong to the fragment and outlive its views.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheItem
import com.vallenix.tutor.base.mvp.api.ApiContract

/**
 * A plain list page of offline cache items: a ListView over the items that its CacheAspect
 * presenter loads, and a text shown in their place when there are none.
 */
abstract class OfflineCacheListFragment<T : OfflineCacheItem> : BaseFragment(),
    OfflineCacheContracts.CacheListPresenterView<T> {

    /**
     * The adapter's only source. It is replaced as a whole and never changed in place, and it
     * starts empty so the list has no rows before the first answer.
     */
    private var items: List<T> = emptyList()

    /**
     * Set in onCreateView and cleared in onDestroyView; the callbacks reach it through ?. so an
     * answer that arrives without a view changes nothing.
     */
    private var listView: ListView? = null

    private var emptyView: TextView? = null

    private val adapter = object : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any? = items[position]

        // Ids are positions, so an id does not follow its item when a reload reorders the list.
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            renderItem(parent, this, convertView, position)
    }

    /** No layout: onCreateView builds the list and its empty text. */
    override val layoutId: Int
        get() = 0

    /** The presenter that loads this page's items; the same instance on every call. */
    protected abstract val presenter: CacheAspect<T>

    /** The row view of the item at position (the adapter's getItem gives the item). */
    protected abstract fun renderItem(parent: ViewGroup, adapter: Adapter, convertView: View?, position: Int): View

    /** The text shown when the list is empty. */
    protected abstract fun getEmptyText(): String?

    private val asView: ApiContract.ApiViewContract<List<T>>
        get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = ListView(context)
        list.adapter = adapter
        val empty = TextView(context)
        empty.gravity = Gravity.CENTER
        // Read once per view creation; a different empty text shows only when the view is built
        // again.
        empty.text = getEmptyText()
        empty.visibility = View.GONE
        // Both children fill the frame and overlap, so only their visibility decides which one
        // shows; the empty text starts hidden.
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listView = list
        emptyView = empty
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attach before onCreate so anything the presenter does while restoring or starting its
        // load can already call back into this view.
        presenter.attachView(asView)
        presenter.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveState(outState)
    }

    override fun onDestroyView() {
        presenter.detachView(asView)
        listView = null
        emptyView = null
        super.onDestroyView()
    }

    /** Reads the items again, e.g. after a download changed state. */
    protected fun reload() {
        presenter.load()
    }

    override fun showData(data: List<T>?) {
        // A null answer shows no rows; visibility is left to showContent or showEmpty.
        items = data.orEmpty()
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        emptyView?.visibility = View.GONE
    }

    override fun showContent() {
        listView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    override fun showEmpty() {
        // Emptying the items as well means a later showContent shows no stale rows.
        items = emptyList()
        adapter.notifyDataSetChanged()
        listView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    override fun showError() {
        // An error looks the same as an empty list: the empty text replaces the list.
        showEmpty()
    }

    override fun onRefreshStart() {
        showLoading()
    }

    override fun onRefreshEnd() {
        // the presenter has shown the items or the empty state by now
    }

    /** Tags this page's requests: one token per fragment instance. */
    override fun getToken(): String = javaClass.name + "@" + System.identityHashCode(this)

    override fun invalidate() {
        // the page issues no network requests of its own, so there is nothing to cancel
    }
}
