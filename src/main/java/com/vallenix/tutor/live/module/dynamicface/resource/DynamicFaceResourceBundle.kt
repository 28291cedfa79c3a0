/*
 * Paths and duration of one dynamic face, read from meta.json.
 */
package com.vallenix.tutor.live.module.dynamicface.resource

import java.io.File

data class DynamicFaceResourceBundle(
    val key: String,
    val animFile: File,
    val audioFile: File,
    val duration: Long)
