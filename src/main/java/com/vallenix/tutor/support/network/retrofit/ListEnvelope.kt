/*
 * Wraps one page of a cursor-paged list, with its start and end cursors.
 */
package com.vallenix.tutor.support.network.retrofit

import com.vallenix.tutor.common.model.BaseData

class ListEnvelope<T>(val startCursor: String = "",
                      val endCursor: String = "",
                      val list: List<T> = listOf())
    : BaseData() {

    /**
     * Only the exact string "0" ends paging; for example "25" gives true and "0" gives false.
     */
    fun hasMore(): Boolean = endCursor != "0"
}
