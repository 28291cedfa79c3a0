/*
 * Truncates the list to its first fromIndex elements by repeatedly removing the element at
 * fromIndex; size 5 with fromIndex 2 leaves 2 elements.
 */
package com.vallenix.tutor.live.util

fun <T> MutableList<T>.shrink(fromIndex: Int) {
	if (this.size <= fromIndex) {
		return
	}
	while (fromIndex < this.size) {
		removeAt(fromIndex)
	}
}
