/*
 * Base for download error records, whose errorType subclasses set in init.
 */
package com.vallenix.tutor.live.log

import com.vallenix.tutor.live.common.data.BaseData

internal abstract class BaseDownloadError() : BaseData() {
    var errorType: String? = null
}
