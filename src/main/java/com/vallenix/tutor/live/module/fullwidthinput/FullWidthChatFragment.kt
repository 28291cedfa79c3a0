/*
 * Shows a full-width chat input bar and finishes input on send or on a posted event. The factory
 * copies only the input text into the arguments. onCreateView inflates the layout given by
 * layoutId and finds the bar in it. It wires the send button and stores the bar for the base
 * class. Subclasses can swap the layout through layoutId.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.ui.FullWidthInputBar
import org.greenrobot.eventbus.Subscribe

open class FullWidthChatFragment : FullWidthInputFragment() {

    companion object {
        @JvmStatic
        fun fromIntent(intent: Intent): FullWidthChatFragment {
            val fragment = FullWidthChatFragment()
            val args = Bundle()
            args.putString("extra_input_content", intent.getStringExtra("extra_input_content") ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe
    fun onEvent(event: FullWidthInputEvent?) {
        event?.let {
            // Marks the result OK unless the event cancels, then hands control to the host.
            fullWidthInputBar.setIsResultOK(!it.isCancelInput())
            fullWidthInputActivity.onInputFinished()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(layoutId, container, false)
        loadArguments()
        // Any layout returned by layoutId must contain a FullWidthInputBar with this id.
        val chatInputView = rootView.findViewById<FullWidthInputBar>(LiveResources.IdRes.live_full_width_chat_bar)
        chatInputView.setOnSendButtonClickListener(object : FullWidthInputBar.OnSendButtonClickListener {
            override fun onSendClick() {
                // Sending always finishes as not cancelled, so the result is OK.
                finishInput(false)
            }
        })
        chatInputView.setContent(inputContent)
        fullWidthInputBar = chatInputView
        return rootView
    }

    /**
     * Overridable so that a subclass can reuse all of this wiring with another layout.
     */
    protected open val layoutId: Int
        get() = LiveResources.Layout2.live_fragment_full_width_chat

    class FullWidthInputEvent @JvmOverloads constructor(cancelInput: Boolean = false) : FullWidthInputFragment.BaseInputEvent(cancelInput)
}
