/*
 * Accepts names ending in .zip, so 8.zip.tmp and unzipped directories are excluded.
 */
package com.vallenix.tutor.live.module.roomresource.download

import java.io.File
import java.io.FilenameFilter

internal object ZipFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.endsWith(".zip")
}
