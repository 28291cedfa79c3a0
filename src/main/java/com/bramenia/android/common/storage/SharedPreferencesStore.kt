/*
 * Reads from the SharedPreferences file with the given name and writes through a new
 * SharedPreferencesEditor for each edit(). The one-shot writes and clearAll() each build an
 * editor, apply one change and commit() it synchronously. That way the change is written before
 * they return. In test mode, reads reject null keys here, and writes rely on the editor's own
 * check.
 */
package com.bramenia.android.common.storage

import android.content.Context
import android.content.SharedPreferences
import com.bramenia.android.common.configuration.Config

class SharedPreferencesStore(name: String) : KeyValueStore {
    /**
     * Reads KeyValueStore.appContext at construction, so init must have run first or the lateinit
     * access throws.
     */
    private val prefs: SharedPreferences = KeyValueStore.appContext
            .getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return prefs.getBoolean(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return prefs.getInt(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return prefs.getFloat(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        return prefs.getString(key, defValue)
    }

    /**
     * Each call starts a fresh batch; changes on one editor stay invisible to reads until that
     * editor commits or applies.
     */
    override fun edit(): Editor {
        return SharedPreferencesEditor(prefs)
    }

    override fun clearAll() {
        edit().clear().commit()
    }

    /**
     * No null-key check here; SharedPreferencesEditor.putInt performs it before the commit.
     */
    override fun putInt2(key: String?, value: Int) {
        edit().putInt(key, value).commit()
    }

    override fun remove2(key: String?) {
        edit().remove(key).commit()
    }

    override fun putBoolean2(key: String?, value: Boolean) {
        edit().putBoolean(key, value).commit()
    }

    override fun putString3(key: String?, value: String?) {
        edit().putString(key, value).commit()
    }

    /**
     * Nothing to migrate: this store already reads the SharedPreferences file directly.
     */
    override fun migrate() {

    }
}
