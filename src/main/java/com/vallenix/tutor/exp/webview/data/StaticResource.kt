/*
 * Describes one resource by id, path and hosts, and any of the three may be null.
 */
package com.vallenix.tutor.exp.webview.data

import com.vallenix.tutor.common.model.BaseData

data class StaticResource(
    val downloadHosts: List<String>?,
    val downloadPath: String?,
    val resourceId: String?
) : BaseData()
