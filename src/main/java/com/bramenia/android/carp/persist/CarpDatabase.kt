/*
 * Abstract Room database whose only member returns the EntryDao that CarpRepository uses.
 */
package com.bramenia.android.carp.persist

import androidx.room.RoomDatabase

abstract class CarpDatabase : RoomDatabase() {
    abstract fun entryDao(): EntryDao
}
