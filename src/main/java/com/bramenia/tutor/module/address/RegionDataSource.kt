/*
 * Asynchronous source of the region tree; the picker treats null or empty as no data.
 */
package com.bramenia.tutor.module.address

import com.bramenia.tutor.module.address.model.ChooseItem
import kotlinx.coroutines.Deferred

interface RegionDataSource {
    fun loadRegions(): Deferred<List<ChooseItem>?>
}
