/*
 * Forwards a click to the fragment's invite handler, passing the type and url of the config
 * captured at construction.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import com.vallenix.tutor.app.helper.InviteFreshConfig

internal class InviteImageClickListener(
        private val fragment: UserCenterFragment,
        private val config: InviteFreshConfig) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.onInviteFreshClicked(this.config.type, this.config.url)
    }
}
