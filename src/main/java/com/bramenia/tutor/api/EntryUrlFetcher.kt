/*
 * A suspending lookup of an entry URL record for a given key.
 */
package com.bramenia.tutor.api

import com.bramenia.tutor.model.EntryUrlKV

interface EntryUrlFetcher {

    suspend fun fetchEntryUrl(key : String) : EntryUrlKV
}
