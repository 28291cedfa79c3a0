/*
 * Builds a new ProtoMessage for a type code from WebAppDataRegistry's handler classes, or gives
 * null.
 */
package com.vallenix.tutor.live.jsinterface.webappdata.proto

import android.util.Log

import com.vallenix.tutor.live.jsinterface.registry.WebAppDataRegistry

object ProtoRegistry {

    fun create(typeCode: Int): ProtoMessage? {
        try {
            WebAppDataRegistry.handlerClasses()[typeCode]?.let {
                // A class that isn't a ProtoMessage fails this cast, and the catch turns that into
                // null.
                return it.newInstance() as ProtoMessage
            } ?: kotlin.run {
                // An unregistered code is logged and falls through to null.
                Log.e(javaClass.simpleName, "Unregistered box bridge proto! TypeCode : ${typeCode}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
