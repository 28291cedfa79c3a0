/*
 * Persists displayed info window records, read in pages and purged by timestamp.
 */
package com.vallenix.tutor.live.module.grouppk.model

interface GroupPKRecordStore {
    fun deleteBefore(timestamp: Long)

    fun save(record: InfoWindowDisplayedRecord)

    fun getRecords(page:Int, pageCount: Int):List<InfoWindowDisplayedRecord>
}
