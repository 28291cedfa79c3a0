/*
 * Feeds a RecyclerView with agenda cards grouped by day. A TypedRecyclerAdapter wrapped in
 * HeaderFooterAdapter chooses each row's view type from the class of its view object. setItems
 * flattens every day group into a header row followed by that day's card rows. It also stores the
 * click callback, which card holders read and pass to their views each time they bind.
 */
package com.bramenia.tutor.module.lessonhome.adapter

import android.content.Context
import android.view.ViewGroup
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.HeaderFooterAdapter
import com.bramenia.tutor.infra.widget.list.TypedRecyclerAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.module.lessonhome.AggregationAgendaCardItem
import com.bramenia.tutor.module.lessonhome.view.AggregationAgendaCardByDayHeaderView
import com.bramenia.tutor.module.lessonhome.view.AggregationAgendaCardByDayHeaderView.AggregationAgendaCardByDayHeaderViewObject
import com.bramenia.tutor.module.lessonhome.view.AggregationAgendaCardView
import com.bramenia.tutor.module.lessonhome.view.AggregationAgendaCardView.AggregationAgendaCardViewObject

class AggregationAgendaCardAdapter<T> : HeaderFooterAdapter<BindingViewHolder<*>> (
        TypedRecyclerAdapter()) {

    /**
     * Casts the wrapped adapter so register and data can be reached. The lazy value is first
     * resolved inside init.
     */
    private val typedAdapter by lazy { innerAdapter as TypedRecyclerAdapter }

    /**
     * Stays null until setItems is called, so cards bound before then receive no callback.
     */
    private var onItemClick: ((AggregationAgendaCardItem<T>) -> Unit)? = null

    /**
     * One day group; setItems keeps the header before its cards and preserves the cards' order.
     */
    data class AggregationCardByDayViewObject<T>(val header: AggregationAgendaCardByDayHeaderViewObject,
                                                 val cards: List<AggregationAgendaCardViewObject<T>>)

    init {
        setClipChildren(false)
        setClipToPadding(false)
        typedAdapter.apply {
            register(AggregationAgendaCardByDayHeaderViewObject::class.java,
                    AggregationAgendaCardByDayHeaderFactory())
            // A generic class literal cannot be written, so the raw class is cast. Because T is
            // erased at runtime, every AggregationAgendaCardViewObject is routed to this factory
            // whatever its T.
            @Suppress("UNCHECKED_CAST")
            register(AggregationAgendaCardViewObject::class.java as Class<AggregationAgendaCardViewObject<T>>,
                    object : ViewHolderFactory<AggregationAgendaCardViewObject<T>> {
                        // 创建对应类型的 item view，ViewHolder 持有 item view 并绑定数据
                        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<AggregationAgendaCardViewObject<T>> {
                            // The view is created through its one-argument Context constructor by
                            // reflection; if that constructor is missing, the call throws at row
                            // creation.
                            return AggregationAgendaCardView::class.java.getConstructor(Context::class.java)
                                    .newInstance(parent.context)
                                    .apply {
                                        // Rows fill the list's width and take their own height.
                                        layoutParams = ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                    }
                                    .let {
                                        object : BindingViewHolder<AggregationAgendaCardViewObject<T>>(it) {
                                            /**
                                             * The click callback is read when the row binds, so
                                             * rebound rows get the one from the latest setItems.
                                             */
                                            override fun bind(item: AggregationAgendaCardViewObject<T>, position: Int) {
                                                (itemView as AggregationAgendaCardView<T>)
                                                        .bind(item, onItemClick)
                                            }
                                        }
                                    }
                        }
                    }
            )
        }
    }

    /**
     * Replaces all rows. Example: day A with 2 cards and day B with 1 card gives 5 rows: A header,
     * card, card, B header, card. An empty list clears everything, and a day with no cards still
     * shows its header.
     */
    fun setItems(data: List<AggregationCardByDayViewObject<T>>, onItemClick:
    (AggregationAgendaCardItem<T>) -> Unit) {
        this.onItemClick = onItemClick
        typedAdapter.data.clear()
        data.forEach {
            typedAdapter.data.add(it.header)
            typedAdapter.data.addAll(it.cards)
        }
        // Forces a full rebind with no diffing, which also delivers the new callback to visible
        // cards.
        typedAdapter.notifyDataSetChanged()
    }

    /**
     * Header holders get no click callback, so headers do not report clicks through this adapter.
     */
    class AggregationAgendaCardByDayHeaderFactory :
            ViewHolderFactory<AggregationAgendaCardByDayHeaderViewObject> {
        // 创建对应类型的 item view，ViewHolder 持有 item view 并绑定数据
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<AggregationAgendaCardByDayHeaderViewObject> {
            return AggregationAgendaCardByDayHeaderView::class.java.getConstructor(Context::class.java)
                    .newInstance(parent.context)
                    .apply {
                        layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    .let {
                        object : BindingViewHolder<AggregationAgendaCardByDayHeaderViewObject>(it) {
                            override fun bind(item: AggregationAgendaCardByDayHeaderViewObject, position: Int) {
                                (itemView as AggregationAgendaCardByDayHeaderView).bind(item)
                            }
                        }
                    }
        }
    }

}
