/*
 * Base holder that MultiTypeAdapter binds with an item and that item's adapter position.
 */
package com.bramenia.tutor.infra.widget.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T, position: Int)
}
