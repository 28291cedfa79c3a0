/*
 * Both factory methods build the same UnreadWatcher. start registers it with the SDK's chat
 * manager and posts a first report, and each incoming message posts another. stop unregisters it
 * and drops reports not yet run. Reports run on the main thread and read the count at that moment.
 */
package com.bramenia.tutor.module.customerservice.mediator

import android.os.Handler
import android.os.Looper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.mediator.customerservice.CustomerServiceApi
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadHelper
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadListener
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadWatcher
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.ChatManager
import com.hyphenate.chat.Message
import com.zensazo.tutor.R

/**
 * The customer service module's answer to other screens: each watcher reports the unread count of
 * the conversation with the service's IM account (the one CustomerServiceFragment shows), once
 * when started and again whenever messages arrive, until stopped.
 */
class CustomerServiceApiImpl : CustomerServiceApi {

    override fun createUnreadHelper(listener: CustomerServiceUnreadListener): CustomerServiceUnreadHelper =
        UnreadWatcher(listener)

    override fun createUnreadWatcher(listener: CustomerServiceUnreadListener): CustomerServiceUnreadWatcher =
        UnreadWatcher(listener)

    /**
     * start and stop must be paired: a watcher left started stays registered with the chat manager
     * and keeps reporting.
     */
    private class UnreadWatcher(private val listener: CustomerServiceUnreadListener) : CustomerServiceUnreadHelper {

        private val mainHandler = Handler(Looper.getMainLooper())

        // Only new messages trigger a report; status updates and sends are ignored.
        // CustomerServiceFragment marking the conversation read shows up only at the next start or
        // incoming message.
        private val messageListener = object : ChatManager.MessageListener {
            override fun onMessage(messages: List<Message>) = report()

            override fun onCmdMessage(messages: List<Message>) {}

            override fun onMessageStatusUpdate() {}

            override fun onMessageSent() {}
        }

        override fun start() {
            ChatClient.getInstance().chatManager().addMessageListener(messageListener)
            report()
        }

        override fun stop() {
            ChatClient.getInstance().chatManager().removeMessageListener(messageListener)
            // Drops reports posted but not yet run.
            mainHandler.removeCallbacksAndMessages(null)
        }

        private fun report() {
            mainHandler.post {
                // The id and count are read inside the posted block, so each report gives the
                // count when it runs; a missing conversation reports 0 and false.
                val serviceId = ApplicationHelper.getApplication().getString(R.string.easemob_customer_service_id)
                val unread = ChatClient.getInstance().chatManager().getConversation(serviceId)?.unreadMsgCount ?: 0
                listener.onCustomerServiceUnreadChanged(unread, unread > 0)
            }
        }
    }
}
