/*
 * Accepts every name except the version itself and version.zip; for 8 it rejects 8 and 8.zip but
 * accepts 8.zip.tmp.
 */
package com.vallenix.tutor.live.module.roomresource.download

import java.io.File
import java.io.FilenameFilter

internal class VersionFileFilter(private val version: String) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        val notEqual = if (name == version) {
            false
        } else {
            !(name.endsWith(".zip") && name.substring(0, name.length - 4) == version)
        }
        return notEqual
    }
}
