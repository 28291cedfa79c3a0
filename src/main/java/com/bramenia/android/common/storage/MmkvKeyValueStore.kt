/*
 * Stores values in an MMKV instance with the given ID and acts as its own Editor. Every put,
 * remove and clear writes through immediately, so commit() and apply() have nothing left to do.
 * When Config.isTestMode() is true, each method that takes a key rejects a null key with
 * IllegalArgumentException. migrate() copies the SharedPreferences file of the same name into MMKV
 * once and records that with a flag kept in MMKV itself.
 */
package com.bramenia.android.common.storage

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import com.bramenia.android.common.configuration.Config

class MmkvKeyValueStore(private val name: String) : KeyValueStore, Editor {

    private val mmkv: MMKV = MMKV.mmkvWithID(name)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return mmkv.getBoolean(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return mmkv.getInt(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return mmkv.getFloat(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return mmkv.getString(key, defValue)
    }

    /**
     * Returns this store, so edits made through the returned Editor take effect before commit() is
     * ever called.
     */
    override fun edit(): Editor {
        return this
    }

    override fun clearAll() {
        mmkv.clearAll()
    }

    /**
     * Checks the key, then delegates to putInt, which checks it again; the value is written at
     * once.
     */
    override fun putInt2(key: String?, value: Int) {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        putInt(key, value)
    }

    override fun remove2(key: String?) {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        remove(key)
    }

    override fun putBoolean2(key: String?, value: Boolean) {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        putBoolean(key, value)
    }

    override fun putString3(key: String?, value: String?) {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        putString(key, value)
    }

    /**
     * Copies the given preferences' entries into this MMKV instance.
     */
    fun importFromSharedPreferences(sp: SharedPreferences) {
        mmkv.importFromSharedPreferences(sp)
    }

    /**
     * Imports only while has_migrated is false in this store. The flag is set after the import, so
     * if the import throws, the flag stays unset and a later call tries again. Because the flag
     * lives in the same store, clear() or clearAll() also remove it, and the next migrate()
     * imports again.
     */
    override fun migrate() {
        val key = "has_migrated"
        if (!this.getBoolean(key, false)) {
            val preferences = KeyValueStore.appContext.getSharedPreferences(this.name, Context.MODE_PRIVATE)
            importFromSharedPreferences(preferences)
            this.putBoolean(key, true)
        }
    }

    /**
     * Empties the whole MMKV instance right away, just as clearAll() does.
     */
    override fun clear(): Editor {
        mmkv.clear()
        return this
    }

    /**
     * Empty, because each change has already been written to MMKV.
     */
    override fun commit() {
    }

    override fun apply() {
    }

    override fun putInt(key: String?, value: Int): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        mmkv.putInt(key, value)
        return this
    }

    override fun remove(key: String?): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        mmkv.remove(key)

        return this
    }

    override fun putBoolean(key: String?, value: Boolean): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        mmkv.putBoolean(key, value)

        return this
    }

    override fun putString(key: String?, value: String?): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        mmkv.putString(key, value)

        return this
    }

    companion object {

    }
}
