/*
 * Shows one chat with a fixed IM account and sends text to it. The list is rebuilt by refresh from
 * two sources: the SDK's stored conversation for serviceId, and messages sent from this page that
 * the conversation does not hold yet, matched by message id. SDK callbacks only post refresh to
 * the main thread. This holds for both the shared message listener and each sent message's status
 * callback, and posted work is dropped when the view is destroyed. The listener is added in
 * onViewCreated and removed in onDestroyView, so the two must stay paired.
 */
package com.bramenia.tutor.module.customerservice

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.ChatManager
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.callback.Callback
import com.zensazo.tutor.R

/**
 * The customer-service chat (route tutor/user/message/customerService): the conversation with the
 * service's IM account, a text input and a send button. Messages go through the kefu SDK's chat
 * manager; what arrives is added to the list. The argument isPreSaleMode ("true"/"false", from the
 * route's query) names the pre-sales desk in the title.
 */
class CustomerServiceFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.cs_fragment_customer_service

    /**
     * Every SDK callback goes through this handler, so the list and its views are only touched on
     * the main thread, whatever thread the SDK calls back on; onDestroyView clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val adapter = MessageAdapter()
    private var listView: ListView? = null
    private var input: EditText? = null

    /** Sent from this page and not (yet) kept in the conversation. */
    private val sentMessages = mutableListOf<Message>()

    /**
     * Read from resources on each use, so it needs the fragment attached. The same resource names
     * the conversation whose unread count CustomerServiceApiImpl reports.
     */
    private val serviceId: String
        get() = getString(R.string.easemob_customer_service_id)

    /**
     * Any argument value is turned into text and compared with "true", ignoring case. So "TRUE"
     * counts, while "yes", a missing argument or no arguments at all give false.
     */
    private val isPreSaleMode: Boolean
        get() = arguments?.get(ARG_PRE_SALE_MODE)?.toString()?.toBoolean() ?: false

    /**
     * Received messages, status changes and sends each refresh the list; command messages leave it
     * unchanged.
     */
    private val messageListener = object : ChatManager.MessageListener {
        override fun onMessage(messages: List<Message>) = refreshOnMain()

        override fun onCmdMessage(messages: List<Message>) {}

        override fun onMessageStatusUpdate() = refreshOnMain()

        override fun onMessageSent() = refreshOnMain()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleNavigation>(R.id.titleBar)?.setTitleRes(
            if (isPreSaleMode) R.string.tutor_pre_sale_customer_service else R.string.tutor_customer_service
        )
        listView = view.findViewById<ListView>(R.id.cs_message_list).also { it.adapter = adapter }
        input = view.findViewById(R.id.cs_input)
        view.findViewById<View>(R.id.cs_send).setOnClickListener { send() }
        // Registered before the first refresh, so a message arriving between the two still
        // triggers a refresh; onDestroyView removes it.
        ChatClient.getInstance().chatManager().addMessageListener(messageListener)
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Marks the conversation read on every return to the page, and skips a conversation that
        // does not exist yet. CustomerServiceApiImpl's watchers only pick up the new count at
        // their next start or incoming message.
        ChatClient.getInstance().chatManager().getConversation(serviceId)?.markAllMessagesAsRead()
    }

    override fun onDestroyView() {
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener)
        // Drops refreshes already posted. Callbacks arriving later still post, but they are
        // guarded by isAdded, and refresh copes with the nulled listView.
        mainHandler.removeCallbacksAndMessages(null)
        listView = null
        input = null
        super.onDestroyView()
    }

    private fun send() {
        // Trimmed, so an input of only spaces sends nothing and leaves the text in place.
        val text = input?.text?.toString()?.trim().orEmpty()
        if (TextUtils.isEmpty(text)) {
            return
        }
        val message = Message.createTxtSendMessage(text, serviceId)
        // The status callback is set before sendMessage, so an early result is not missed. A
        // failure may arrive after the page is gone, hence the isAdded check; the row then shows
        // its failed mark from the message's status.
        message.setMessageStatusCallback(object : Callback {
            override fun onSuccess() = refreshOnMain()

            override fun onError(code: Int, error: String?) {
                mainHandler.post {
                    if (isAdded) {
                        ToastUtils.show(R.string.tutor_customer_service_send_failed)
                        refresh()
                    }
                }
            }

            override fun onProgress(progress: Int, status: String?) {}
        })
        // Kept here and shown at once, before the SDK stores it. refresh leaves it out of the
        // merge once the conversation holds the same msgId.
        sentMessages.add(message)
        input?.setText("")
        refresh()
        ChatClient.getInstance().chatManager().sendMessage(message)
    }

    private fun refreshOnMain() {
        mainHandler.post { if (isAdded) refresh() }
    }

    private fun refresh() {
        val kept = ChatClient.getInstance().chatManager().getConversation(serviceId)?.allMessages.orEmpty()
        val keptIds = kept.map { it.msgId }.toSet()
        // Example: the conversation holds A (time 1) and B (time 3), and sentMessages holds B and
        // C (time 2). B is kept once and the list reads A, C, B, so a pending message sits among
        // the stored ones by its time.
        adapter.messages = (kept + sentMessages.filter { it.msgId !in keptIds }).sortedBy { it.msgTime }
        adapter.notifyDataSetChanged()
        // Scrolls to the newest (last) message after each rebuild.
        listView?.setSelection(adapter.count - 1)
    }

    /**
     * Shows whatever list refresh last assigned; it holds no SDK state of its own.
     */
    private class MessageAdapter : BaseAdapter() {
        var messages: List<Message> = emptyList()

        override fun getCount(): Int = messages.size

        override fun getItem(position: Int): Any = messages[position]

        /**
         * Positions serve as ids, so an id names a row, not a message.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView
                ?: LayoutInflater.from(parent.context).inflate(R.layout.cs_row_message, parent, false)
            val message = messages[position]
            // Direction picks the bubble. Both TextViews are set on every call, because a recycled
            // convertView may still carry the other direction's visibility.
            val sent = message.direct() == Message.Direct.SEND
            // A non-text body shows as an empty bubble.
            val text = (message.body as? EMTextMessageBody)?.message.orEmpty()
            view.findViewById<TextView>(R.id.cs_row_received).apply {
                visibility = if (sent) View.GONE else View.VISIBLE
                this.text = text
            }
            view.findViewById<TextView>(R.id.cs_row_sent).apply {
                visibility = if (sent) View.VISIBLE else View.GONE
                this.text = text
            }
            // a message that could not be sent says so under its text
            view.findViewById<View>(R.id.cs_row_failed).visibility =
                if (sent && message.status() == Message.Status.FAIL) View.VISIBLE else View.GONE
            return view
        }
    }

    companion object {
        /** The route's query parameter: whether the pre-sales desk is asked. */
        const val ARG_PRE_SALE_MODE = "isPreSaleMode"
    }
}
