/*
 * Base upload failure that can carry the affected object key and token.
 */
package com.bramenia.android.oss

import com.bramenia.android.oss.data.OssToken

open class OSSFailedException(message: String?, cause: Throwable?) : Exception(message, cause) {
    var objectKey: String? = null
    var token: OssToken? = null
}
