/*
 * Wraps one SharedPreferences.Editor taken at construction, so changes collect in a single batch.
 * commit() writes that batch synchronously, and apply() schedules it asynchronously. Put, remove
 * and clear return this editor so calls can chain. In test mode, put and remove reject null keys
 * with IllegalArgumentException.
 */
package com.bramenia.android.common.storage

import android.content.SharedPreferences
import com.bramenia.android.common.configuration.Config

class SharedPreferencesEditor(sp: SharedPreferences) : Editor {
    /**
     * Obtained once, so all calls on this wrapper share one pending batch.
     */
    private val editor: SharedPreferences.Editor = sp.edit()

    override fun commit() {
        // The Boolean result of commit() is dropped, so a failed write is not reported to the
        // caller.
        editor.commit()
    }

    override fun apply() {
        editor.apply()
    }

    override fun clear(): Editor {
        editor.clear()
        return this
    }

    override fun putInt(key: String?, value: Int): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        editor.putInt(key, value)
        return this
    }

    override fun remove(key: String?): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        editor.remove(key)

        return this
    }

    override fun putBoolean(key: String?, value: Boolean): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        editor.putBoolean(key, value)

        return this
    }

    override fun putString(key: String?, value: String?): Editor {
        if (Config.isTestMode() && (key == null)) {
            throw IllegalArgumentException(NULL_KEY_IS_NOT_ALLOWED)
        }

        editor.putString(key, value)

        return this
    }
}
