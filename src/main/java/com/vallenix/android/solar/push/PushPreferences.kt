/*
 * Stores the push token and channel number in one private shared-preferences file opened through
 * the application context, so token callbacks and the registration poll read the same values.
 */
package com.vallenix.android.solar.push

import android.content.Context
import android.content.SharedPreferences

object PushPreferences {

    fun getToken(context: Context): String {
        return getPreferences(context).getString("key.push.token", "")!!
    }

    fun saveToken(context: Context, token: String) {
        getPreferences(context).edit().putString("key.push.token", token).commit()
    }

    fun getChannel(context: Context): Int {
        // Returns -1 until a channel is saved; RegisterTask treats zero or below as no channel
        // yet.
        return getPreferences(context).getInt("key.push.channel", -1)
    }

    fun saveChannel(context: Context, channel: Int) {
        getPreferences(context).edit().putInt("key.push.channel", channel).commit()
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(
            "solar.push.reference", Context.MODE_PRIVATE
        )
    }

}
