/*
 * LinkedList that keeps its elements in ascending compareTo order. add and addAll go through
 * insertSorted, and index-based inserts throw UnsupportedOperationException. The other overrides
 * only forward to LinkedList's own behavior.
 */
package com.vallenix.tutor.live.download

import java.util.LinkedList

public class PriorityTaskQueue<T : Comparable<T>> : LinkedList<T>() {
    public override val size: Int
        get() = super.size

    public override fun add(index: Int, element: T) {
        this.addAtIndex(index, element)
    }

    public override fun add(element: T): Boolean {
        return insertSorted(element)
    }

    public override fun addAll(index: Int, elements: Collection<T>): Boolean {
        return this.addAllAtIndex(index, elements)
    }

    public fun lastIndexOfElement(element: T): Int {
        return super.lastIndexOf(element)
    }

    public fun containsElement(element: T): Boolean {
        return super.contains(element)
    }

    public override fun contains(element: T): Boolean {
        return this.containsElement(element)
    }

    public fun indexOfElement(element: T): Int {
        return super.indexOf(element)
    }

    public fun removeElement(element: T): Boolean {
        return super.remove(element)
    }

    public override fun indexOf(element: T): Int {
        return this.indexOfElement(element)
    }

    public override fun lastIndexOf(element: T): Int {
        return this.lastIndexOfElement(element)
    }

    public override fun remove(element: T): Boolean {
        return this.removeElement(element)
    }

    /**
     * Scans linearly for the first element that compares greater and inserts just before it; equal
     * elements land after existing ones, so ties keep arrival order. In [1, 3, 3], a new 3 goes to
     * index 3 and a 2 goes to index 1; with no greater element the position stays at size, the
     * end. Always returns true.
     */
    public fun insertSorted(element: T): Boolean {
        var insertPos = size

        var index = 0
        for (item in this) {
            if (element.compareTo(item) < 0) {
                insertPos = index
                break
            }
            index++
        }

        super.add(insertPos, element)
        return true
    }

    /**
     * An empty collection returns false and changes nothing; otherwise each element is placed one
     * at a time, with one scan per element.
     */
    public override fun addAll(elements: Collection<T>): Boolean {
        return if (elements.isEmpty()) {
            false
        } else {
            for (element in elements) {
                this.insertSorted(element)
            }
            true
        }
    }

    public fun addAtIndex(index: Int, element: T): Nothing {
        throw UnsupportedOperationException()
    }

    public fun addAllAtIndex(index: Int, elements: Collection<T>): Nothing {
        throw UnsupportedOperationException()
    }
}
