/*
 * The chat input screen in the same form as its parent, but built from the group chat layout.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.content.Intent
import android.os.Bundle
import com.vallenix.tutor.live.LiveResources

class GroupFullWidthChatFragment : FullWidthChatFragment() {
    /**
     * This layout must still contain the chat bar id that the parent looks up.
     */
    override val layoutId: Int
        get() = LiveResources.Layout2.live_fragment_group_full_width_chat

    companion object {
        @JvmStatic
        fun fromIntent(intent: Intent): GroupFullWidthChatFragment {
            val fragment = GroupFullWidthChatFragment()
            val args = Bundle()
            args.putString("extra_input_content", intent.getStringExtra("extra_input_content") ?: "")
            fragment.arguments = args
            return fragment
        }
    }
}
