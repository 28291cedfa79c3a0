/*
 * Drives a level-by-level region chooser: loadItems fetches the region tree on the main
 * dispatcher, pads every level with a blank first entry and shows the top level. Each selectItem
 * records the chosen name in pathNames, then either descends into that item's children or tells
 * the view a leaf was reached. The view is nullable so that detach stops later callbacks.
 */
package com.bramenia.tutor.module.address

import com.bramenia.tutor.module.address.model.ChooseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddressPicker(private var view: AddressPickerView?, private val repo: RegionDataSource) {

    // 当前层级可选的地点
    private var items: List<ChooseItem>? = ArrayList()

    // 用户选择的省份地址
    private val pathNames: ArrayList<String> = ArrayList()

    private val job = Job()

    fun refreshPath() {
        view?.showPath(pathNames)
    }

    fun loadItems() {
        GlobalScope.launch(job + Dispatchers.Main) {
            try {
                val data = repo.loadRegions().await()
                if (!data.isNullOrEmpty()) {
                    // Padding happens before items is set, so position 0 at every level is the
                    // blank entry.
                    insertEmptyItemsRecursive(data as MutableList<ChooseItem>)
                    items = data
                    view?.showItems()
                } else {
                    view?.showEmpty()
                }
            } catch (e: Exception) {
                view?.showEmpty()
            }
        }
    }

    fun getItem(position: Int): ChooseItem? {
        // The returned item is built from level and name only, without the children.
        val current = findItem(position) ?: return null
        return ChooseItem(current.level, current.name)
    }

    private fun findItem(position: Int): ChooseItem? {
        return items?.getOrNull(position)
    }

    fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun selectItem(position: Int) {
        val currentItem = findItem(position) ?: return

        // 添加用户选择地址
        pathNames.add(currentItem.name)

        // 选择子地点区域
        if (currentItem.children.isNullOrEmpty()) {
            // 如果没有下级地点，选中最后一级
            view?.showLeaf(true)
        } else {
            // Replacing items makes later positions index the child level; pathNames only grows in
            // this class.
            items = currentItem.children
            refreshPath()
            view?.showItems()
        }
    }

    private fun insertEmptyItemsRecursive(items: MutableList<ChooseItem>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        // 添加空 Item
        items.add(0, ChooseItem(items[0].level, ""))
        for (item in items) {
            insertEmptyItemsRecursive(item.children)
        }
    }

    fun getPathNames(): ArrayList<String> {
        return pathNames
    }

    fun detach() {
        view = null
    }
}
