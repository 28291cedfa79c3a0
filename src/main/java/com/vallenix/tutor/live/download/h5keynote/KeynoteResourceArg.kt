/*
 * Resource argument that adds a resource id and a player file name. Equality needs the same class
 * and type, then compares resourceId, or playerFileName when this side's resourceId is null.
 */
package com.vallenix.tutor.live.download.h5keynote

class KeynoteResourceArg(
    targetPath: String,
    type: ResourceArg.ResourceDetailType,
    val resourceId: String?, val playerFileName: String?
) : ResourceArg(targetPath, type) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KeynoteResourceArg

        if (type != other.type) return false
        // Here two args with null and "p" as id and file name are equal, while a non-null id
        // ignores playerFileName entirely.
        if (resourceId == null) return playerFileName == other.playerFileName
        if (resourceId == other.resourceId) return true
        return false
    }

    override fun hashCode(): Int {
        return (resourceId?.hashCode() ?: 0) + (playerFileName?.hashCode() ?: 0)
    }
}
