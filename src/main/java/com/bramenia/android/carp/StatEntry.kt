/*
 * Builds stat entries holding a URL, a category and string properties, and turns each entry into a
 * protobuf Entry stamped with a time and sequence number given by the caller.
 */
package com.bramenia.android.carp

import com.bramenia.android.carp.proto.CarpProto

class StatEntry private constructor(
    private val url: String,
    private val category: Int,
    private val properties: Map<String, String>
) {

    class StatEntryBuilder(private val url: String) {

        /**
         * The category stays 1 unless setCategory is called.
         */
        private var category: Int = 1
        private val properties = mutableMapOf<String, String>()

        infix fun setCategory(category: Int) = apply {
            this.category = category
        }

        fun putProperty(key: String, value: String) = apply {
            properties += (key to value)
        }

        @JvmOverloads
        fun build(props: Map<String, String> = emptyMap()): StatEntry {
            // Keys in props override earlier puts with the same key and stay in the builder for
            // later builds.
            properties += props
            // The entry gets a copy of the builder's map, so later puts on this builder do not
            // show up in entries already built.
            return StatEntry(url, category, properties.toMap())
        }
    }

    fun toProto(
        time: Long,
        seq: Long
    ): CarpProto.Entry {
        return CarpProto.Entry.newBuilder()
            .setUrl(url)
            .setCategory(category)
            .setTime(time)
            .setSeq(seq)
            .addAllAttributes(
                properties.map {
                    // Each property becomes one attribute, in the insertion order of the copied
                    // map.
                    CarpProto.CarpAttribute.newBuilder()
                        .setKey(it.key)
                        .setValue(it.value)
                        .build()
                }
            ).build()
    }
}
