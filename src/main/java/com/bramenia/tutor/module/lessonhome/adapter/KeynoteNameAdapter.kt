/*
 * Shows a single-type list of keynote name rows. Each row view is built by reflection and bound
 * together with an Int-taking click callback. The callback is read through getOnItemClick at bind
 * time, so setting it before setItems lets the first bind receive it. setItems swaps in a whole
 * new list.
 */
package com.bramenia.tutor.module.lessonhome.adapter

import android.content.Context
import android.view.ViewGroup
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.HeaderFooterAdapter
import com.bramenia.tutor.infra.widget.list.TypedRecyclerAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.module.lessonhome.keynote.KeynoteNameView

class KeynoteNameAdapter : HeaderFooterAdapter<BindingViewHolder<*>>(TypedRecyclerAdapter()) {

    private val typedAdapter by lazy { innerAdapter as TypedRecyclerAdapter }

    /**
     * What the Int means is decided by KeynoteNameView, which receives this callback; it stays
     * null until set.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    fun getOnItemClick(): ((Int) -> Unit)? {
        return onItemClick
    }

    /**
     * Rows that are already bound keep what they received until they bind again, for example after
     * setItems.
     */
    fun setOnItemClick(onItemClick: ((Int) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    init {
        typedAdapter.apply {
            register(KeynoteNameView.KeynoteNameViewObject::class.java,
                    object : ViewHolderFactory<KeynoteNameView.KeynoteNameViewObject> {
                        override fun createViewHolder(parent: ViewGroup): BindingViewHolder<KeynoteNameView.KeynoteNameViewObject> {
                            // Reflection needs KeynoteNameView to have a public Context-only
                            // constructor; rows are full width with their own height.
                            return KeynoteNameView::class.java.getConstructor(Context::class.java)
                                    .newInstance(parent.context)
                                    .apply {
                                        layoutParams = ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT)
                                    }
                                    .let {
                                        object : BindingViewHolder<KeynoteNameView.KeynoteNameViewObject>(it) {
                                            override fun bind(item: KeynoteNameView.KeynoteNameViewObject, position: Int) {
                                                (itemView as KeynoteNameView).bind(item, getOnItemClick())
                                            }
                                        }
                                    }
                        }
                    }
            )
        }
    }

    /**
     * Clears before adding, so repeated calls never duplicate rows; an empty list leaves the list
     * blank, and the full notify rebinds every visible row.
     */
    fun setItems(data: List<KeynoteNameView.KeynoteNameViewObject>) {
        typedAdapter.data.clear()
        typedAdapter.data.addAll(data)
        typedAdapter.notifyDataSetChanged()
    }
}
