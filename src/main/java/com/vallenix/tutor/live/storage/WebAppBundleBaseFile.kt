/*
 * Stored record of a web app bundle file path for a meta id and version.
 */
package com.vallenix.tutor.live.storage

import com.vallenix.tutor.common.model.IData

data class WebAppBundleBaseFile(
        val metaId: Long,
        val version: Int,
        val bundleFilePath: String
) : IData
