/*
 * Shows a full-width text input driven by a web room. It has a text limit and a finish button, and
 * it can be closed by plugin events. The factory copies the text and the maximum count into the
 * arguments. loadArguments turns a non-positive maximum into 100. onCreateView builds the bar in
 * code and makes it the root view. Every finish path goes through the base finishInput, using the
 * policy flags or the event's own cancel value.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.ui.FullWidthInputBar
import com.vallenix.tutor.live.ui.WebFullWidthInputBar
import org.greenrobot.eventbus.Subscribe

class WebFullWidthInputFragment : FullWidthInputFragment() {
    private var maxTextCount = 0
    /**
     * These back the three policy overrides. While they are false, back press, submitResult and
     * cancelResult all finish with the result OK.
     */
    private var allowCancelOnBack = false
    private var allowKeyboardDismiss = false
    private var allowSendOnEmpty = false

    override val isCancelOnBack: Boolean
        get() = allowCancelOnBack

    override val isKeyboardDismissAllowed: Boolean
        get() = allowKeyboardDismiss

    override val isSendOnEmptyAllowed: Boolean
        get() = allowSendOnEmpty

    override fun loadArguments() {
        super.loadArguments()
        // A missing argument reads as 0, and any value of zero or less becomes 100. For example, 0
        // becomes 100, while 50 stays 50.
        maxTextCount = arguments?.getInt("extra_text_count_max") ?: 0
        if (maxTextCount <= 0) {
            maxTextCount = 100
        }
    }

    @Subscribe
    fun onWebDismissKeyboardEvent(webRoomEvent: WebRoomPlugin.PluginEvent<*, *>) {
        // web room event code that closes the input
        if (webRoomEvent.typeCode == 516) {
            finishInput(true)
        }
    }

    @Subscribe
    fun onEvent(event: FullWidthInputDefault) {
        // Finishes with the cancel value that the event carries.
        finishInput(event.isCancelInput())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        // The bar is built in code and used as the root view, with no inflated layout.
        val inputBar = WebFullWidthInputBar(inflater.context)
        inputBar.setTextCountMax(maxTextCount)
        inputBar.setSupportCopyPaste(true)
        inputBar.setHint("")
        inputBar.sendButtonText = LiveResources.StringRes.live_finish
        // The send button is enabled even when the text is empty, so an empty answer can be
        // finished with the result OK.
        inputBar.setSendButtonEnableWhenEmptyContent(true)
        inputBar.setContent(inputContent)
        inputBar.setOnSendButtonClickListener(object : FullWidthInputBar.OnSendButtonClickListener {
            override fun onSendClick() {
                finishInput(false)
            }
        })
        this.fullWidthInputBar = inputBar
        return inputBar
    }

    companion object {
        @JvmStatic
        fun fromIntent(intent: Intent): WebFullWidthInputFragment {
            val fragment = WebFullWidthInputFragment()
            val args = Bundle()
            // A missing text is stored as null here, and loadArguments turns it into an empty
            // string.
            args.putString("extra_input_content", intent.getStringExtra("extra_input_content"))
            args.putInt("extra_text_count_max", intent.getIntExtra("extra_text_count_max", 0))
            fragment.arguments = args
            return fragment
        }
    }
}
