/*
 * Hook for custom handling of a possibly null URI, with optional extras and result starter.
 */
package com.bramenia.android.mediator.uri

import android.net.Uri
import android.os.Bundle
import com.bramenia.android.common.helper.ActivityResultStarter

interface UriHandler {
    /**
     * 尝试自定义处理
     *
     * @return true 成功.
     */
    fun handleUri(starter: ActivityResultStarter?, target: Uri?, extraBundle: Bundle?): Boolean
}
