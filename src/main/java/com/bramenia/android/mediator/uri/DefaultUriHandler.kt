/*
 * Handler that declines every URI: handleUri ignores its arguments and always returns false.
 */
package com.bramenia.android.mediator.uri

import android.net.Uri
import android.os.Bundle
import com.bramenia.android.common.helper.ActivityResultStarter

class DefaultUriHandler : UriHandler {
    override fun handleUri(starter: ActivityResultStarter?, target: Uri?, extraBundle: Bundle?): Boolean {
        return false
    }
}
