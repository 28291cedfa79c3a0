/*
 * Callbacks the picker uses to show the path, the items, the empty state or a leaf.
 */
package com.bramenia.tutor.module.address

interface AddressPickerView {
    fun showPath(pathItems: List<String>)

    fun showEmpty()

    fun showItems()

    fun showLeaf(isLeaf: Boolean)
}
