/*
 * LessonHomeAdapter shows a list of day headers, pre-ready cards and agenda cards in a
 * RecyclerView. It does this through a TypedRecyclerAdapter wrapped in a HeaderFooterAdapter, and
 * init registers one view-holder factory for each item class. updateData stores a day index and
 * the callbacks in fields, and the inner factories read those fields each time a row binds.
 * refreshData replaces only the items, so it reuses whatever updateData stored last. Height
 * callbacks and updateItem pass positions through toOuterPosition, while unfold callbacks get the
 * bind position unchanged.
 */
package com.bramenia.tutor.module.lessonhome.adapter

import android.content.Context
import android.view.ViewGroup
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.HeaderFooterAdapter
import com.bramenia.tutor.infra.widget.list.TypedRecyclerAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.module.lessonhome.helper.ItemHeightListener
import com.bramenia.tutor.module.lessonhome.view.AgendaCardByDayHeaderView
import com.bramenia.tutor.module.lessonhome.view.LessonAgendaCardView
import com.bramenia.tutor.module.lessonhome.view.LessonPreReadyCardView

class LessonHomeAdapter : HeaderFooterAdapter<BindingViewHolder<*>>(TypedRecyclerAdapter()) {
    /**
     * Stays 0 until updateData runs, and is handed to every pre-ready card when it binds.
     */
    private var dayIndex: Int = 0
    /**
     * The callback fields below are null until updateData runs; bind calls the height and unfold
     * callbacks with safe calls, so before that nothing fires.
     */
    private var heightChangedListener: ItemHeightListener? = null
    private var itemClickListener: LessonAgendaCardView.LessonAgendaCardListener? = null
    private var preReadyClickListener: LessonPreReadyCardView.TaskClickListener? = null
    private var logFrogListener: LessonAgendaCardView.ViewCardReporter? = null
    private var preReadyUnfoldListener: ((position: Int) -> Unit)? = null
    private var agendaUnfoldListener: ((index: Int, position: Int) -> Unit)? = null
    /**
     * innerAdapter is the TypedRecyclerAdapter passed to the superclass constructor, so the cast
     * succeeds; the delegate sits above init, so it is ready when init first uses it.
     */
    private val typedAdapter: TypedRecyclerAdapter by lazy { innerAdapter as TypedRecyclerAdapter }

    init {
        setClipChildren(false)
        setClipToPadding(false)
        // Factories are looked up by the item's class, so each LessonHomeItem placed in the list
        // should be an instance of one of these three classes.
        typedAdapter.register(AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject::class.java, DayHeaderFactory())
        typedAdapter.register(LessonPreReadyCardView.LessonPreReadyCardViewObject::class.java, PreReadyCardFactory())
        typedAdapter.register(LessonAgendaCardView.LessonAgendaCardViewObject::class.java, AgendaCardFactory())
    }

    /**
     * Leaves dayIndex and the callbacks as the last updateData set them, or 0 and null if
     * updateData was never called.
     */
    fun refreshData(dataList: List<LessonHomeItem>) {
        replaceItems(dataList)
    }

    fun updateData(dataList: List<LessonHomeItem>, dayIndex: Int,
                   onHeightChangedListener: ItemHeightListener,
                   onLogFrogListener: LessonAgendaCardView.ViewCardReporter,
                   onItemClickListener: LessonAgendaCardView.LessonAgendaCardListener,
                   onPreLessonReadyClickListener: LessonPreReadyCardView.TaskClickListener,
                   onPreLessonReadyCardUnfoldClick: (position: Int) -> Unit,
                   onAgendaCardUnfoldClick: (index: Int, position: Int) -> Unit) {
        this.dayIndex = dayIndex
        this.heightChangedListener = onHeightChangedListener
        this.logFrogListener = onLogFrogListener
        this.itemClickListener = onItemClickListener
        this.preReadyClickListener = onPreLessonReadyClickListener
        this.preReadyUnfoldListener = onPreLessonReadyCardUnfoldClick
        this.agendaUnfoldListener = onAgendaCardUnfoldClick
        // The fields are assigned before replaceItems, so the rebind that notifyDataSetChanged
        // triggers already sees the new callbacks and day index.
        replaceItems(dataList)

    }

    private fun replaceItems(list: List<LessonHomeItem>) {
        // The list is emptied and refilled in place, so the typed adapter keeps the same data
        // instance; the debug events mark each of the two steps.
        typedAdapter.data.clear()
        LogEvent
                .create("/debug/lessonHome/clearData")
                .send()
        typedAdapter.data.addAll(list)
        LogEvent
                .create("/debug/lessonHome/addData")
                .send()
        // This invalidates every row at once instead of reporting which items changed.
        notifyDataSetChanged()
    }

    /**
     * position indexes typedAdapter.data directly; an index outside 0 until size throws
     * IndexOutOfBoundsException from the list set.
     */
    fun updateItem(position: Int, data: LessonHomeItem) {
        typedAdapter.data[position] = data
        notifyItemChanged(this.toOuterPosition(position))
    }

    inner class PreReadyCardFactory : ViewHolderFactory<LessonPreReadyCardView.LessonPreReadyCardViewObject> {
        @Suppress("UNCHECKED_CAST")
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<LessonPreReadyCardView.LessonPreReadyCardViewObject> {
            // The view is built through its one-argument Context constructor, and its layout
            // params make each card fill the parent's width and wrap its height.
            val view = LessonPreReadyCardView::class.java.getConstructor(Context::class.java).newInstance(parent.context) as LessonPreReadyCardView
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            return object : BindingViewHolder<LessonPreReadyCardView.LessonPreReadyCardViewObject>(view) {
                override fun bind(item: LessonPreReadyCardView.LessonPreReadyCardViewObject, position: Int) {
                    view.bind(dayIndex, item, preReadyClickListener, {
                        // it is the new height the card reports; the listener gets the converted
                        // position, for example inner 2 with toOuterPosition(2) = 3 reports 3.
                        heightChangedListener?.onItemHeightChanged(this@LessonHomeAdapter.toOuterPosition(position), it)
                    }, {
                        // position is captured when the row binds, so the caller gets the
                        // unconverted index of the item.
                        preReadyUnfoldListener?.invoke(position)
                    })
                }
            }
        }
    }

    inner class AgendaCardFactory : ViewHolderFactory<LessonAgendaCardView.LessonAgendaCardViewObject> {
        @Suppress("UNCHECKED_CAST")
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<LessonAgendaCardView.LessonAgendaCardViewObject> {
            val view = LessonAgendaCardView::class.java.getConstructor(Context::class.java).newInstance(parent.context) as LessonAgendaCardView
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            return object : BindingViewHolder<LessonAgendaCardView.LessonAgendaCardViewObject>(view) {
                override fun bind(item: LessonAgendaCardView.LessonAgendaCardViewObject, position: Int) {
                    view.bind(item, itemClickListener,
                            {
                                heightChangedListener?.onItemHeightChanged(this@LessonHomeAdapter.toOuterPosition(position), it)
                            }, logFrogListener,
                            {
                                // it is the index the agenda card passes for the unfolded entry,
                                // sent along with the captured bind position.
                                agendaUnfoldListener?.invoke(it, position)
                            })
                }
            }
        }
    }

    /**
     * Nested rather than inner, since header rows read no adapter fields and get no callbacks.
     */
    class DayHeaderFactory : ViewHolderFactory<AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject> {
        @Suppress("UNCHECKED_CAST")
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject> {
            val view = AgendaCardByDayHeaderView::class.java.getConstructor(Context::class.java).newInstance(parent.context) as AgendaCardByDayHeaderView
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            return object : BindingViewHolder<AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject>(view) {
                override fun bind(item: AgendaCardByDayHeaderView.AgendaCardByDayHeaderViewObject, position: Int) {
                    view.bind(item)
                }
            }
        }
    }
}
