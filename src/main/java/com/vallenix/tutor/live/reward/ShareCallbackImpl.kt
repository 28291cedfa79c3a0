/*
 * A SharePlugin.ShareListener in which every callback does nothing. Share, capture and
 * target-listing requests never call their trigger lambdas, and getVersion reports 0.
 */
package com.vallenix.tutor.live.reward

import com.vallenix.tutor.live.jsinterface.plugin.SharePlugin
import com.vallenix.tutor.live.jsinterface.webappdata.CaptureRect

/**
 * The constructor is internal, so only code in this module can create instances.
 */
class ShareCallbackImpl internal constructor() : SharePlugin.ShareListener {


    override fun shareImage(
        imageUrl: String,
        imageRef: String,
        text: String,
        platform: List<String>,
        enabled: Boolean,
        callbackFn: String
    ) {
    }

    override fun getVersion(): Int = 0

    override fun onError(param: String?) {
    }

    override fun onShareStatus(param: String?, trigger: (Boolean, String, String, String) -> Unit) {
    }

    /**
     * A caller that waits on this trigger never receives a list of targets.
     */
    override fun listShareTargets(trigger: (List<SharePlugin.ShareTarget<*>>) -> Unit) {
    }

    override fun captureRect(
        enabled: Boolean,
        captureRect: CaptureRect,
        trigger: (Boolean, String, String) -> Unit
    ) {
    }

    override fun onClose() {

    }

    override fun dismiss() {

    }

}
