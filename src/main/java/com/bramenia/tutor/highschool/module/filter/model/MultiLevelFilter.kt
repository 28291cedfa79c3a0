/*
 * Indexes every entry's options by id, selects each entry's default, and recomputes option
 * visibility when an entry changes. updateLinkage walks the linkage tree breadth-first, following
 * only selected branches. It then hides every option not reached and reselects defaults for
 * entries left empty. The id maps hold the same FilterOption instances as the entries, so a change
 * made through either is seen by both.
 */
package com.bramenia.tutor.highschool.module.filter.model

import android.support.v4.util.ArraySet

import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.GsonHelper

import java.io.Serializable
import java.util.LinkedList

/**
 * 支持多级的filter model
 */
class MultiLevelFilter(filterEntryList: List<FilterEntry>,
                       private val optionLinkageNodes: MutableList<OptionLinkageNode>?) : Serializable {

    private val filterEntries = mutableListOf<FilterEntry>()
    /** 建立以FilterOption id为索引的map */
    private val optionMap = HashMap<Int, FilterOption>()
    private val entryByOptionId = HashMap<Int, FilterEntry>()

    init {
        filterEntryList.forEach {
            indexOptions(it, optionMap, entryByOptionId)
            // When no option matches defaultOptionId, this selects the shared NullOption companion
            // instance rather than an option of the entry.
            it.defaultOption.selected = true
            filterEntries.add(it)
        }
    }

    fun getFilterEntries() = filterEntries

    /**
     * Values of the selected options are joined with commas and blanks are dropped; for example,
     * selected values "a", "" and "b" give "a,b".
     */
    fun getSelectionMap() = filterEntries.map { filterEntry ->
        (filterEntry.queryName to filterEntry.selectedOptions.joinNonBlankValues())
    }.toMap()

    private fun indexOptions(filterEntry: FilterEntry, optionMap: MutableMap<Int, FilterOption>, entryByOptionId: MutableMap<Int, FilterEntry>) {
        filterEntry.options?.let { options ->
            options.forEach {
                optionMap[it.id] = it
                entryByOptionId[it.id] = filterEntry
            }
        }
    }

    /**
     * 计算筛选项联动, 没有联动配置时不做处理
     *
     * @param changedEntry 当前改变筛选项的filterEntry
     */
    fun updateLinkage(changedEntry: FilterEntry) {
        if (Config.getDebug()) {
            StringBuilder("changedEntry: ").append(changedEntry)
        }

        optionLinkageNodes?.let { linkageNodes ->
            if (linkageNodes.isNotEmpty()) {
                val linkedOptions = ArraySet<Int>()
                // 在linkageNodes 中找需要显示的option
                collectLinkedOptions(linkageNodes, optionMap, entryByOptionId, linkedOptions)
                // 隐藏其他option
                hideUnlinkedOptions(optionMap, linkedOptions)
                // 确保每个filterEntry必须有option被选择
                ensureDefaultSelection()
            }
        }
    }

    private fun collectLinkedOptions(linkageNodes: MutableList<OptionLinkageNode>,
                                     optionMap: Map<Int, FilterOption>,
                                     entryByOptionId: Map<Int, FilterEntry>,
                                     linkedOptions: MutableSet<Int>) {
        val queue = LinkedList<OptionLinkageNode>()

        // 把第一层的子节点放入需要显示的集合和待处理队列
        linkageNodes.forEach {
            queue.add(it)
            linkedOptions.add(it.optionId)
        }

        // 广搜整个选项树 收集需要显示的选项
        while (queue.isNotEmpty()) {
            val currentNode = queue.remove()
            // getValue throws NoSuchElementException if a node's optionId was never indexed.
            val option = optionMap.getValue(currentNode.optionId)
            val entry = entryByOptionId.getValue(currentNode.optionId)

            // 已有选择或者选中的节点
            val selectedOptionIds = entry.selectedOptions.filter { linkedOptions.contains(it.id) }
            val hasOptionsToVisit = entry.options?.any { linkedOptions.contains(it.id) } ?: false

            // A node's children are expanded when its entry has no selected linked option yet, or
            // when the node's own option is selected, so only the selected branch among siblings
            // is followed.
            if ((hasOptionsToVisit && selectedOptionIds.isEmpty())
                    || (linkedOptions.contains(option.id) && option.selected)) {
                currentNode.children.forEach {
                    // 对应option置visible
                    optionMap.getValue(it.optionId).visible = true
                    queue.add(it)
                    // 需要显示的集合中加入孩子节点
                    linkedOptions.add(it.optionId)
                }
            }
        }
    }

    /**
     * This runs after collection, so any option that was not reached becomes hidden and, through
     * the visible setter, deselected.
     */
    private fun hideUnlinkedOptions(optionMap: Map<Int, FilterOption>, linkedOptions: MutableSet<Int>) {
        optionMap
                .values
                .filter { linkedOptions.contains(it.id).not() }
                .forEach { it.visible = false }
    }

    private fun ensureDefaultSelection() {
        filterEntries.forEach {
            // Only entries left with nothing selected are filled, and only if their default is
            // still visible; otherwise the entry stays empty.
            if (it.selectedOptions.isEmpty() && it.defaultOption.visible) {
                it.defaultOption.selected = true
            }
        }
    }

    fun describeEntry(entry: FilterEntry): String {
        // Falls back to the entry's name when no selected option has a non-empty value.
        return if (!entry.hasValidOption()) {
            entry.filterName
        } else {
            entry.selectedOptions.joinToString(",") { it.name }
        }
    }

    private fun List<FilterOption>.joinNonBlankValues(): String {
        return filter { it.value.isNotBlank() }.joinToString(",") { it.value }
    }

    fun applySubNames(filterEntries: List<FilterEntry>?) {
        filterEntries?.forEach { entry ->
            entry.options?.forEach { opt ->
                optionMap[opt.id]?.let {
                    it.subName = opt.subName
                }
            }
        }
    }

    companion object {
        fun deepCopy(filterEntry: FilterEntry): FilterEntry = GsonHelper.fromJson(GsonHelper.toJson(filterEntry), FilterEntry::class.java)
    }
}
