/*
 * Passes a click on to the fragment's invite handler with the type and url taken from the config
 * given at construction.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.app.helper.InviteFreshConfig

internal class InviteItemClickListener(
        private val fragment: UserCenterFragment,
        private val config: InviteFreshConfig) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onInviteFreshClicked(this.config.type, this.config.url)
    }
}
