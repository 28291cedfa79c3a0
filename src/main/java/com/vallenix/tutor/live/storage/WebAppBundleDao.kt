/*
 * Data access for stored bundle file records: lookup by meta id, insert and delete.
 */
package com.vallenix.tutor.live.storage

interface WebAppBundleDao {

    fun getBundleFilesByMetaId(metaId: Long): List<WebAppBundleBaseFile>

    fun insertBundleFile(bundleFile: WebAppBundleBaseFile)

    fun deleteBundleFile(bundleFile: WebAppBundleBaseFile)
}
