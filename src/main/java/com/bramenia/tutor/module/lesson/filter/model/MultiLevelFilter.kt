/*
 * Keeps a set of filter entries and derives option visibility from a tree of linkage nodes. The
 * constructor indexes every option by id and selects each entry's default. onEntryChanged then
 * expands the tree from chosen options, hides every unreached option and reselects defaults where
 * selections became empty. A later duplicate option id replaces an earlier one in both indexes.
 */
package com.bramenia.tutor.module.lesson.filter.model

import android.util.Log
import androidx.collection.ArraySet
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.GsonHelper
import java.io.Serializable
import java.util.HashMap
import java.util.LinkedList

class MultiLevelFilter(
        filterEntryList: List<FilterEntry>,
        private val linkageNodes: List<OptionLinkageNode>?
): Serializable {

    val filterEntries = mutableListOf<FilterEntry>()

    private val optionMap = HashMap<Int, FilterOption>()
    private val entryByOptionId = HashMap<Int, FilterEntry>()

    init {
        filterEntryList.forEach {
            indexOptions(it, optionMap, entryByOptionId)
            it.defaultOption.selected = true
            filterEntries.add(it)
        }
    }

    fun selectedValuesByQuery(): Map<String, String> {
        // Maps each queryName to the comma-joined non-blank values of that entry's selected
        // options, e.g. values "a", "", "b" give "a,b". If a queryName repeats, the later entry
        // wins.
        return mapOf(*filterEntries.map {
            it.queryName to joinOptionValues(it.selectedOptions)
        }.toTypedArray())
    }

    private fun indexOptions(entry: FilterEntry, optionsById: MutableMap<Int, FilterOption>, entriesByOptionId: MutableMap<Int, FilterEntry>) {
        entry.options?.forEach {
            optionsById[it.id] = it
            entriesByOptionId[it.id] = entry
        }
    }

    fun onEntryChanged(changedEntry: FilterEntry) {
        // changedEntry is only logged. The whole filter is recomputed whichever entry changed, and
        // nothing changes when there are no linkage nodes.
        if (Config.isTestMode()) Log.d("MultiLevelFilter", "changedEntry: $changedEntry")

        val nodes = linkageNodes
        if (nodes.isNullOrEmpty()) return
        val selectedNodes = ArraySet<Int>()
        // The order matters: hiding needs the complete reachable set, and defaults are refilled
        // last because hiding clears selections.
        propagateVisibility(nodes, optionMap, entryByOptionId, selectedNodes)
        hideUnreachableOptions(optionMap, selectedNodes)
        selectDefaultsWhenEmpty()
    }

    // Breadth-first walk from the root nodes, showing the children of reachable options and collecting their ids
    private fun propagateVisibility(nodes: List<OptionLinkageNode>, optionsById: Map<Int, FilterOption>, entriesByOptionId: Map<Int, FilterEntry>, selectedIds: MutableSet<Int>) {
        val queue = LinkedList<OptionLinkageNode>()
        nodes.forEach {
            queue.add(it)
            selectedIds.add(it.optionId)
        }
        while (queue.isNotEmpty()) {
            val rootNode = queue.remove()
            // getValue throws if a node names an option id that no entry contains.
            val rootOption = optionsById.getValue(rootNode.optionId)
            val rootEntry = entriesByOptionId.getValue(rootNode.optionId)
            val selectedRootOptions = rootEntry.selectedOptions.filter { selectedIds.contains(it.id) }
            val nonSelectedRoot = rootEntry.options?.any { selectedIds.contains(it.id) } ?: false
            // Children are expanded when this option is selected, or when its entry has options
            // reached so far but none of them is selected. For example, with only NullOption
            // chosen, every reached option of that entry expands its children.
            if ((nonSelectedRoot && selectedRootOptions.isEmpty()) || (selectedIds.contains(rootOption.id) && rootOption.selected)) {
                rootNode.children.forEach {
                    optionsById.getValue(it.optionId).visible = true
                    queue.add(it)
                    selectedIds.add(it.optionId)
                }
            }
        }
    }

    private fun hideUnreachableOptions(optionsById: Map<Int, FilterOption>, selectedIds: Set<Int>) {
        // Any indexed option outside the tree, or under an unchosen parent, is hidden, and the
        // visible setter deselects it.
        optionsById.values.filter { !selectedIds.contains(it.id) }.forEach { it.visible = false }
    }

    private fun selectDefaultsWhenEmpty() {
        filterEntries.forEach {
            if (it.selectedOptions.isNotEmpty() || !it.defaultOption.visible) return@forEach
            it.defaultOption.selected = true
        }
    }

    fun joinSelectedNames(entry: FilterEntry): String {
        // An entry whose selections all have empty values shows its filterName. Otherwise it shows
        // the names of all selected options, e.g. "A,B".
        return if (!entry.hasValidOption()) entry.filterName
        else entry.selectedOptions.joinToString(",") { it.name }
    }

    private fun joinOptionValues(list: List<FilterOption>): String {
        return list.filter { it.value.isNotBlank() }.joinToString(",") { it.value }
    }

    fun applySubNames(list: List<FilterEntry>?) {
        list?.forEach { filterEntry ->
            filterEntry.options?.forEach {
                optionMap[it.id]?.subName = it.subName
            }
        }
    }

    companion object {

        fun copyEntry(filterEntry: FilterEntry): FilterEntry {
            // Round-trips through JSON to get a separate FilterEntry whose options can change
            // without touching this filter's instances.
            return GsonHelper.fromJson(GsonHelper.toJson(filterEntry), FilterEntry::class.java)
        }
    }
}
