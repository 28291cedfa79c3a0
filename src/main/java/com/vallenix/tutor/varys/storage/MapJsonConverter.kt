/*
 * Lets Room store a Map<String, String?> column as a single JSON string and read it back, using
 * GsonHelper in both directions.
 */
package com.vallenix.tutor.varys.storage

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.GsonHelper

class MapJsonConverter{

    @TypeConverter
    fun toJson(map: Map<String, String?>): String = GsonHelper.toJson2(map)

    @TypeConverter
    fun fromJson(json: String): Map<String, String?> {
        return GsonHelper.fromJson2(json, object : TypeToken<Map<String, String>>() {}.type)
    }
}
