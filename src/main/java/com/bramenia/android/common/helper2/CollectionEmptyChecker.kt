/*
 * Treats a null collection the same as an empty one.
 */
package com.bramenia.android.common.helper2

object CollectionEmptyChecker {
    fun isNullOrEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }
}
