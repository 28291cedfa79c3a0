/*
 * Shows tutorial replay rows in a RecyclerView. The caller's mutable list is shared with a
 * TypedRecyclerAdapter, which is wrapped by HeaderFooterAdapter. Each TutorialReplayItemViewObject
 * in that list is drawn by a full-width TutorialReplayItemView that forwards clicks to
 * onItemClick. submitPages edits the shared list in place and then redraws everything.
 */
package com.bramenia.tutor.module.tutorialreplay.adapter

import android.view.ViewGroup
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.HeaderFooterAdapter
import com.bramenia.tutor.infra.widget.list.TypedRecyclerAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.module.tutorialreplay.view.TutorialReplayItemView

class TutorialReplayAdapter(
    private val data: MutableList<Any> = mutableListOf(),
    private val onItemClick: ((Int) -> Unit)? = null
) : HeaderFooterAdapter<BindingViewHolder<*>>(TypedRecyclerAdapter(data)) {

    private val adapter = innerAdapter as TypedRecyclerAdapter

    init {
        // Maps the item class to this factory, so list entries of that class get a
        // TutorialReplayItemView holder.
        adapter.register(
            TutorialReplayItemView.TutorialReplayItemViewObject::class.java,
            object : ViewHolderFactory<TutorialReplayItemView.TutorialReplayItemViewObject> {
                override fun createViewHolder(parent: ViewGroup): BindingViewHolder<TutorialReplayItemView.TutorialReplayItemViewObject> {
                    val view = TutorialReplayItemView(parent.context)
                    // Each row fills the list's width, and its height follows the row's content.
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    return object : BindingViewHolder<TutorialReplayItemView.TutorialReplayItemViewObject>(view) {
                        override fun bind(item: TutorialReplayItemView.TutorialReplayItemViewObject, position: Int) {
                            // onItemClick is passed through as given, including when it is null.
                            view.bind(item, onItemClick)
                        }
                    }
                }
            }
        )
    }

    fun submitPages(
        pageListData: MutableList<TutorialReplayItemView.TutorialReplayItemViewObject>,
        clear: Boolean
    ) {
        // When clear is true, the new page replaces the old rows; otherwise it is appended, so
        // later pages load with clear set to false.
        if (clear) {
            data.clear()
        }
        data.addAll(pageListData)
        // Redraws the whole list, because rows may have been removed as well as added.
        notifyDataSetChanged()
    }
}
