/*
 * Describes one log event keyed by a URL and serializes it to a protobuf entry or a JSON string.
 * Builder fills a single CommonLog in place and copies its collected extras onto it in build or
 * addExtras. Both serializers read CommonLogManager.syncClock, and toProto also reads its sequence
 * generator, so they need CommonLogManager setup to have run first.
 */
package com.bramenia.android.common.log

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.bramenia.android.common.log.model.CommonLogPriority
import com.bramenia.android.common.log.proto.v2.CommonLogProto

@Suppress("MemberVisibilityCanBePrivate")
class CommonLog private constructor(
    @Expose val url: String
) {
    @Expose
    private var category: Int = 1

    /**
     * Not exposed, so it is omitted from JSON; CommonLogManager.dispatchLog uses it to choose the
     * offline store over the dispatcher.
     */
    var isOffline: Boolean = false
        private set

    @Expose
    var extras: Map<String, String> = emptyMap()
        private set

    /**
     * Stays -1 until toJson stamps it.
     */
    @Expose
    private var timestamp: Long = -1

    internal fun toProto(): CommonLogProto.Entry {
        return CommonLogProto.Entry
                .newBuilder()
                .setUrl(url)
                .setCategory(category)
                .setSeqId(CommonLogManager.seqIdGenerator.next())
                .setTimestamp(CommonLogManager.syncClock.getTimestamp())
                .addAllExtras(extras.map { entry ->
                    CommonLogProto.Extra
                            .newBuilder()
                            .setKey(entry.key)
                            .setValue(entry.value)
                            .build()
                })
                .build()
    }

    internal fun toJson(): String {
        // Overwritten on every call, so the JSON carries serialization time rather than creation
        // time.
        timestamp = CommonLogManager.syncClock.getTimestamp()
        return gson.toJson(this)
    }

    class Builder(url: String) {
        private val log = CommonLog(url)
        private val extras: MutableMap<String, String> = mutableMapOf()

        @Deprecated(
            "Priority has no effects in current impl",
            ReplaceWith("")
        )
        fun setPriority(priority: CommonLogPriority): Builder {
            return this
        }

        @Deprecated(
            "Category in string type is no more used",
            ReplaceWith("category(category: Int)")
        )
        fun setCategory(category: String): Builder {
            return this
        }

        fun offline(isOffline: Boolean): Builder {
            log.isOffline = isOffline
            return this
        }

        fun putExtra(key: String, value: String): Builder {
            extras[key] = value
            return this
        }

        @Deprecated("")
        fun addExtras(vararg extras: Pair<String, String>): CommonLog {
            this.extras += extras
            log.extras = this.extras
            return log
        }

        @JvmOverloads
        fun build(extras: Map<String, String>? = null): CommonLog {
            if (extras != null) {
                // Keys already set by putExtra are overwritten by entries of this map.
                this@Builder.extras += extras
            }
            log.extras = this@Builder.extras
            return log
        }
    }

    companion object {
        private val gson by lazy {
            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        }
    }
}
