/*
 * Room database holding the header and entry tables, reached only through the one DAO it exposes.
 */
package com.bramenia.android.common.log.persist

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [EntryItem::class, HeaderItem::class], version = 2, exportSchema = false)
abstract class CommonLogDatabase: RoomDatabase() {
    abstract fun logDao(): LogEntryDao
}
