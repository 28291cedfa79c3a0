/*
 * Shows Q&A entries in a list, with one divider row placed before the first finished entry. Rows
 * live in the data list, which is shared with the wrapped TypedRecyclerAdapter. Each row class is
 * registered in init with a factory that builds its holder. setData changes that list, adds the
 * divider if needed, then redraws everything.
 */
package com.bramenia.tutor.module.qa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.HeaderFooterAdapter
import com.bramenia.tutor.infra.widget.list.TypedRecyclerAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.module.qa.MentorQaResources
import com.bramenia.tutor.module.qa.view.MentorQAEntryView

internal class MentorQAAdapter(
    private val context: Context,
    private val data:MutableList<in Any> = mutableListOf(),
    private val onItemClick: ((position: Int) -> Unit)? = null,
    private val onItemLongClick: ((position: Int) -> Boolean)? = null
) : HeaderFooterAdapter<BindingViewHolder<*>>(TypedRecyclerAdapter(data)) {
    /**
     * The cast holds because the constructor always wraps a TypedRecyclerAdapter, and it is needed
     * to reach register.
     */
    private val adapter = innerAdapter as TypedRecyclerAdapter

    init {
        adapter.register(MentorQAEntryView.MentorQAEntryViewObject::class.java, object :
            ViewHolderFactory<MentorQAEntryView.MentorQAEntryViewObject> {
            override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MentorQAEntryView.MentorQAEntryViewObject> {
                return object :
                    BindingViewHolder<MentorQAEntryView.MentorQAEntryViewObject>(reflectInflate(parent.context)) {
                    override fun bind(item: MentorQAEntryView.MentorQAEntryViewObject, position: Int) {
                        (itemView as MentorQAEntryView).bind(item, onItemClick, onItemLongClick)
                    }
                }
            }
        })

        adapter.register(MentorQADivider::class.java, DividerFactory())
    }

    /**
     * Builds the entry view through its public one-argument Context constructor, filling the
     * parent's width with height fitted to content.
     */
    private fun reflectInflate(context: Context): View {
        return MentorQAEntryView::class.java.getConstructor(Context::class.java)
            .newInstance(context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
    }

    fun setData(pageListData: List<MentorQAEntryView.MentorQAEntryViewObject>, isRefresh: Boolean) {
        // A refresh replaces the shown list; otherwise the page is appended.
        if(isRefresh) data.clear()
        data.addAll(pageListData)

        // 在第一个已结束的答疑前插入分隔线
        if(!data.contains(MentorQADivider)) {
            val index = data.indexOfFirst { it is MentorQAEntryView.MentorQAEntryViewObject && it.isEpisodeFinished }
            if(index >= 0) data.add(index, MentorQADivider)
        }

        notifyDataSetChanged()
    }

    /**
     * This is an inner class so it can inflate with the adapter's context; bind is empty because
     * the divider shows no item data.
     */
    internal inner class DividerFactory : ViewHolderFactory<MentorQADivider> {
        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MentorQADivider> {
            val layout = MentorQaResources.layout.tutor_qa_class_finished_divider

            return object :
                BindingViewHolder<MentorQADivider>(LayoutInflater.from(context).inflate(layout, parent, false)) {
                override fun bind(item: MentorQADivider, position: Int) {}
            }
        }
    }
}
