/*
 * Describes one room resource by key, version, url and md5, tagged with a business type; it is
 * valid only when all three strings are non-empty and the version is positive, and equality
 * ignores the business type.
 */
package com.vallenix.tutor.live.module.roomresource.data

import com.vallenix.tutor.common.model.BaseData

data class RoomResource(
        val busiType: Int = 0,

        val key: String = "",

        val version: Int = 0,

        val url: String = "",

        val md5: String = ""
) : BaseData() {

    fun isValid(): Boolean {
        return key.isNotEmpty() && url.isNotEmpty() && md5.isNotEmpty() && version > 0
    }

    // busiType is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoomResource

        if (key != other.key) return false
        if (version != other.version) return false
        if (url != other.url) return false
        if (md5 != other.md5) return false

        return true
    }

    /**
     * Mixes the same four fields as equals, so resources differing only in busiType hash alike.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + version
        result = 31 * result + url.hashCode()
        result = 31 * result + md5.hashCode()
        return result
    }
}
