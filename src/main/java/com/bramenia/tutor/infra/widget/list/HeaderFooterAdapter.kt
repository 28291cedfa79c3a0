/*
 * Wraps another adapter so that fixed views appear before and after its items in one RecyclerView.
 * Outer positions fall into three ranges: headers, then the inner adapter's items, then footers.
 * View types and binding are resolved by range, and inner items are passed on with the header
 * count subtracted. Each header and footer view gets a reserved negative view type and is shown
 * inside a FrameLayout holder that is filled at bind time. Observers registered here are also
 * registered on the inner adapter through a wrapper that shifts its notifications by the header
 * count.
 */
package com.bramenia.tutor.infra.widget.list

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * 给普通 RecyclerView.Adapter 添加 Header 或者 footer
 */
open class HeaderFooterAdapter<VH : RecyclerView.ViewHolder>(val innerAdapter: RecyclerView.Adapter<VH>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pairs a view with the view type it was given when it was added.
     */
    private class HeaderFooterItem(val view: View, val viewType: Int)

    /**
     * List order is display order, and index i holds view type VT_HEADER + i, which
     * onCreateViewHolder uses to find the view again.
     */
    private val headerViews = mutableListOf<HeaderFooterItem>()
    private val footerViews = mutableListOf<HeaderFooterItem>()
    private var clipChildren = true
    private var clipToPadding = true
    /**
     * Maps each observer registered on this adapter to the shifting wrapper registered on the
     * inner adapter, so the same wrapper can be unregistered later.
     */
    private val innerObservers = mutableMapOf<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver>()

    fun addHeaderView(headerView: View) {
        // The view type comes from the size before adding, so the first header gets VT_HEADER and
        // the second gets VT_HEADER + 1.
        headerViews.add(HeaderFooterItem(headerView, VT_HEADER + headerViews.size))
        notifyDataSetChanged()
    }

    fun addFooterView(footerView: View) {
        footerViews.add(HeaderFooterItem(footerView, VT_FOOTER + footerViews.size))
        notifyDataSetChanged()
    }

    /**
     * Clearing also restarts the view-type sequence, so the next addHeaderView begins again at
     * VT_HEADER.
     */
    fun clearHeaders() {
        headerViews.clear()
        notifyDataSetChanged()
    }

    fun clearFooters() {
        footerViews.clear()
        notifyDataSetChanged()
    }

    val headerCount: Int
        get() = headerViews.size

    /**
     * Only containers bound after this call pick up the new value.
     */
    fun setClipChildren(clipChildren: Boolean) {
        this.clipChildren = clipChildren
    }

    fun setClipToPadding(clipToPadding: Boolean) {
        this.clipToPadding = clipToPadding
    }

    /**
     * Example: 2 headers, 5 inner items and 1 footer give positions 0–1 for headers and 2–6 for
     * inner items 0–4. Position 7 is footer index 7 − 2 − 5 = 0.
     */
    override fun getItemViewType(position: Int): Int = when {
        isHeaderPosition(position) -> headerViews[position].viewType
        isFooterPosition(position) -> footerViews[position - headerViews.size - innerAdapter.itemCount].viewType
        else -> innerAdapter.getItemViewType(toInnerPosition(position))
    }

    private fun isHeaderPosition(position: Int) = position < headerViews.size

    private fun isFooterPosition(position: Int) = position >= headerViews.size + innerAdapter.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        // The list index is recovered from the view type as viewType − VT_HEADER, or viewType −
        // VT_FOOTER for footers.
        isHeaderViewType(viewType) -> createWrapperHolder(headerViews[viewType - VT_HEADER].view)
        isFooterViewType(viewType) -> createWrapperHolder(footerViews[viewType - VT_FOOTER].view)
        else -> innerAdapter.createViewHolder(parent, viewType)
    }

    private fun isHeaderViewType(viewType: Int) = viewType >= VT_HEADER && viewType < headerViews.size + VT_HEADER

    private fun isFooterViewType(viewType: Int) = viewType >= VT_FOOTER && viewType < footerViews.size + VT_FOOTER

    /**
     * The view argument supplies only the context; the container starts empty and onBindViewHolder
     * puts the real view into it.
     */
    private fun createWrapperHolder(view: View): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(FrameLayout(view.context)) {};
    }

    override fun getItemCount(): Int = headerViews.size + innerAdapter.itemCount + footerViews.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            (holder.itemView as? FrameLayout)?.apply {
                this.clipChildren = this@HeaderFooterAdapter.clipChildren
                this.clipToPadding = this@HeaderFooterAdapter.clipToPadding
                val view = when {
                    isHeaderPosition(position) -> headerViews[position].view
                    isFooterPosition(position) -> footerViews[position - headerViews.size - innerAdapter.itemCount].view
                    else -> return
                }
                // If this container already shows the view, nothing is removed and re-added on
                // rebind.
                if (getChildAt(0) === view) return
                // A GONE view is not attached, so the container keeps whatever it held before.
                if (view.visibility == View.GONE) return
                if (layoutParams == null) layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The container takes on the child's own width and height, so the row sizes like
                // the header or footer view.
                layoutParams.width = view.layoutParams.width
                layoutParams.height = view.layoutParams.height
                (view.parent as? ViewGroup)?.removeView(view)
                // The view has just been detached from any former parent, which addView requires
                // because a view can have only one parent; here the container's old content is
                // cleared.
                removeAllViews()
                addView(view)
            }

        } else {
            // Positions outside the header and footer ranges belong to the inner adapter, whose
            // holders are of type VH.
            @Suppress("UNCHECKED_CAST")
            innerAdapter.onBindViewHolder(holder as VH, toInnerPosition(position))
        }
    }

    private fun toInnerPosition(outerPosition: Int) = outerPosition - headerViews.size

    /**
     * Example: with 2 headers, inner position 3 maps to outer position 5.
     */
    fun toOuterPosition(innerPosition: Int) = innerPosition + headerCount

    /**
     * The super registration delivers this adapter's own notify calls, and the inner registration
     * forwards the inner adapter's changes.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        // Inner adapter notifies with inner positions; the wrapper shifts them by header count.
        innerAdapter.registerAdapterDataObserver(innerObservers.getOrPut(observer) { OuterPositionObserver(observer) })
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        // An inner registration is removed only for observers that were wrapped here.
        innerObservers.remove(observer)?.let { innerAdapter.unregisterAdapterDataObserver(it) }
    }

    /**
     * Passes the inner adapter's notifications on to [observer] at outer positions.
     */
    private inner class OuterPositionObserver(private val observer: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {
        /**
         * A full data change needs no position shift and is passed on unchanged.
         */
        override fun onChanged() = observer.onChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            observer.onItemRangeChanged(toOuterPosition(positionStart), itemCount)

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
            observer.onItemRangeChanged(toOuterPosition(positionStart), itemCount, payload)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
            observer.onItemRangeInserted(toOuterPosition(positionStart), itemCount)

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
            observer.onItemRangeRemoved(toOuterPosition(positionStart), itemCount)

        /**
         * Both ends of the move are shifted by the same header count.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            observer.onItemRangeMoved(toOuterPosition(fromPosition), toOuterPosition(toPosition), itemCount)
    }

    /**
     * The call is forwarded so the inner adapter sees the same attach and detach lifecycle as if
     * it were set on the RecyclerView directly.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        innerAdapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        innerAdapter.onDetachedFromRecyclerView(recyclerView)
    }

    companion object {
        /**
         * Header types count up from -1024 and footer types from -2048. isHeaderViewType and
         * isFooterViewType test these ranges against the current list sizes.
         */
        private const val VT_HEADER = -1 shl 10 // -1024
        private const val VT_FOOTER = -2 shl 10 // -2048
    }
}
