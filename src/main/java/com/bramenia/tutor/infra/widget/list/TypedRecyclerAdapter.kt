/*
 * Puts a RecyclerView adapter in front of a MultiTypeAdapter built over the same data list. View
 * types, holder creation and binding are all delegated to it, while the item count comes straight
 * from data.
 */
package com.bramenia.tutor.infra.widget.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A [MultiTypeAdapter] typed on [BindingViewHolder], so it can sit inside a
 * HeaderFooterAdapter<BindingViewHolder<*>>: items in [data] are bound by the factory registered
 * for their class (or the nearest registered superclass).
 */
class TypedRecyclerAdapter(val data: MutableList<in Any> = ArrayList()) : RecyclerView.Adapter<BindingViewHolder<*>>() {

    /**
     * Built over the same list object as data, which is the list whose size getItemCount reports.
     */
    private val types = MultiTypeAdapter(data)

    /**
     * Delegates to the wrapped adapter. Because the factory is ViewHolderFactory<in T>, a factory
     * written for T or any supertype of T is accepted for clazz.
     */
    fun <T> register(clazz: Class<T>, factory: ViewHolderFactory<in T>) {
        types.register(clazz, factory)
    }

    override fun getItemViewType(position: Int): Int = types.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        types.createItemViewHolder(parent, viewType)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        types.bindItemViewHolder(holder, position)
    }
}
