/*
 * Carries a web dialog event code with its dialog type; toString yields the same text the data
 * class would generate.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.jsinterface.webappdata.WebShowDialog

data class WebDialogEvent(val event: Int, val dialogType: WebShowDialog.DialogType) {

    companion object {}

    override fun toString(): String {
        return "WebDialogEvent(event=$event, dialogType=$dialogType)"
    }

}
