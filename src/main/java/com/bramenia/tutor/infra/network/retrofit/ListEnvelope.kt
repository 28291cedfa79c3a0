/*
 * Page of results between a start and end cursor; an end cursor of "0" means no more pages.
 */
package com.bramenia.tutor.infra.network.retrofit

import com.vallenix.tutor.common.model.BaseData

class ListEnvelope<T> constructor(val startCursor: String = "", val endCursor: String = "", val list: List<T> = emptyList()) : BaseData() {

    fun hasMore(): Boolean = endCursor != "0"
}
