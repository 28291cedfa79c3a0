/*
 * Serializes any object to a JSON string through one shared Gson instance, which uses a custom
 * factory for collections and a custom adapter for Bitmap values.
 */
package com.vallenix.tutor.varys.helper

import android.graphics.Bitmap
import com.vallenix.tutor.varys.serialization.BitmapTypeAdapter
import com.vallenix.tutor.varys.serialization.CollectionTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonSerializer {
    @JvmStatic
    fun toJson(any: Any): String = gson.toJson(any)

    private val gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(CollectionTypeAdapterFactory())
            .registerTypeAdapter(Bitmap::class.java, BitmapTypeAdapter())
            .create()
}
