/*
 * Lets Gson use CollectionTypeAdapter for every Collection subtype and passes it the resolved
 * element type.
 */
package com.vallenix.tutor.varys.serialization

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken

class CollectionTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson?, typeToken: TypeToken<T>?): TypeAdapter<T>? {
        val type = typeToken?.type
        val rawType = typeToken?.rawType
        // Returning null tells Gson this factory does not handle the type, so later factories get
        // the chance.
        if (!Collection::class.java.isAssignableFrom(rawType)) {
            return null
        }
        // For List<String> this resolves to String, and for a raw List it resolves to Object.
        val elementType = `$Gson$Types`.getCollectionElementType(type, rawType)
        return CollectionTypeAdapter(elementType)

    }
}
