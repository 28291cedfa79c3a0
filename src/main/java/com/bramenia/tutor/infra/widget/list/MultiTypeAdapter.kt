/*
 * Shows a list of mixed item objects by choosing a registered ViewHolderFactory for each item's
 * class. register gives each factory the next view type, and getItemViewType resolves an item's
 * class to that type. Holders are then created and bound through the factory's BindingViewHolder.
 */
package com.bramenia.tutor.infra.widget.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bramenia.android.common.util.AssertHelper

class MultiTypeAdapter(val data: MutableList<in Any> = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val classToViewType = mutableMapOf<Class<*>, Int>()
    private val factories = mutableMapOf<Int, ViewHolderFactory<*>>()

    /**
     * View types are handed out as 0, 1, 2 in registration order, taken from the current factory
     * count.
     */
    fun <T> register(clazz: Class<T>, factory: ViewHolderFactory<in T>) {
        val viewType = factoryCount
        classToViewType[clazz] = viewType
        factories[viewType] = factory
    }

    private val factoryCount: Int
        get() = factories.size

    override fun getItemViewType(position: Int): Int {
        val item = data.getOrNull(position) ?: return -1
        var clazz: Class<*> = item.javaClass
        // Walks up the superclasses until one is registered or Object is reached, so registering
        // Any acts as a fallback for every item. Interfaces are never matched.
        while (clazz != Any::class.java && clazz !in classToViewType) clazz = clazz.superclass
        return classToViewType[clazz] ?: -1
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // An unknown view type, including the -1 returned for null or unmatched items, gets a
        // placeholder holder whose bind fails an assertion.
        return factories[viewType]?.createViewHolder(parent) ?: createUnregisteredViewHolder(parent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createItemViewHolder(parent, viewType)

    override fun getItemCount(): Int = data.size


    fun bindItemViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = data.getOrNull(position)
        if (item != null && holder != null) {
            @Suppress("UNCHECKED_CAST")
            (holder as BindingViewHolder<Any>).bind(item, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as BindingViewHolder<*>, position)
    }

    companion object {
        private fun createUnregisteredViewHolder(parent: ViewGroup) = object : BindingViewHolder<Any>(View(parent.context)) {
            override fun bind(item: Any, position: Int) {
                AssertHelper.assertTrue(false, "Unregistered item type: ${item.javaClass}")
            }
        }
    }
}
