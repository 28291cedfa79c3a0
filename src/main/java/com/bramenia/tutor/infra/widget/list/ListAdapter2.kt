/*
 * Combines a MultiTypeAdapter over the given data list with header and footer support.
 */
package com.bramenia.tutor.infra.widget.list

import androidx.recyclerview.widget.RecyclerView

class ListAdapter2(val data: MutableList<in Any> = ArrayList()) :
    HeaderFooterAdapter<BindingViewHolder<*>>(MultiTypeAdapter(data) as RecyclerView.Adapter<BindingViewHolder<*>>)
