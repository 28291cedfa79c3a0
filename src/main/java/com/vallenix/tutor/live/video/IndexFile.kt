/*
 * Describes one downloadable file and the local target it is saved to; two instances are equal
 * when their targets share an absolute path.
 */
package com.vallenix.tutor.live.video

import java.io.File

open class IndexFile(
    val id: Long,
    val name: String,
    private val urlPrefixes: List<String>,
    val saveDir: File
) {
    val saveTarget = File(saveDir, name)

    /**
     * Without prefixes the name itself is the URL; otherwise a prefix is picked at random on each
     * read, so two reads may give different hosts.
     */
    val url: String
        get() = if (urlPrefixes.isEmpty()) {
            name
        } else {
            urlPrefixes.random() + name
        }

    fun exists() = saveTarget.exists()

    /**
     * Any exception thrown by the delete is turned into false.
     */
    fun delete(): Boolean = try {
        saveTarget.delete()
    } catch (e: Exception) {
        false
    }

    override fun equals(other: Any?) =
        (other as? IndexFile)?.let { saveTarget.absolutePath == it.saveTarget.absolutePath } ?: false

    override fun hashCode() = saveTarget.absolutePath.hashCode()

    override fun toString() = "[IndexFile]: id=$id, name=$name, save=${saveTarget.absolutePath}"
}
