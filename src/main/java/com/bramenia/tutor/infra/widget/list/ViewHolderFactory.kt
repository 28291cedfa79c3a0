/*
 * Creates holders for one item type; MultiTypeAdapter keeps one factory for each registered class.
 */
package com.bramenia.tutor.infra.widget.list

import android.view.ViewGroup

interface ViewHolderFactory<T> {
    fun createViewHolder(parent: ViewGroup): BindingViewHolder<T>
}
