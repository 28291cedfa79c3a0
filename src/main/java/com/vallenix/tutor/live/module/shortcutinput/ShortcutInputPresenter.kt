/*
 * Drives the shortcut input panel in a live room: opening it loads panel items once and caches
 * them, and picking an item sends a text or image chat message through a MessageSender taken from
 * the room's mediator. Every send first passes a rate check that shows a tip when sending too
 * often. Successful sends are logged with the episode id. Between attach and detach the presenter
 * listens on EventBus and dismisses the panel when chat is disallowed.
 */
package com.vallenix.tutor.live.module.shortcutinput

import android.os.Message
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.module.large.chat.MessageSender
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter
import com.vallenix.tutor.live.module.shortcutinput.data.ChatShortcutInputLoader
import com.vallenix.tutor.live.module.shortcutinput.ui.ShortcutInputPanelItem
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.IOException

class ShortcutInputPresenter : RoomP<ShortcutInputContract.View2>(), ShortcutInputContract.Presenter {

    /**
     * Unset until the first load in showShortcutInputPanel finishes; isInitialized decides whether
     * to load or reuse the cached list.
     */
    private lateinit var panelItems: List<ShortcutInputPanelItem>

    // 晚加载，从房间接口获取聊天服务
    private val chatMessageService by lazy(ChatServiceProvider(this))

    private val logger = FrogLog.createLog("ShortcutInputPresenter")

    private val resourceManager = ChatShortcutInputLoader()

    /**
     * Read from the room bundle on the first log event, so the room interface must be available by
     * then.
     */
    private val episodeId by lazy { getRoomInterface<IRoom>().roomBundle.episodeId }

    override val viewClass get() = ShortcutInputContract.View2::class.java

    override fun attach(view: ShortcutInputContract.View2) {
        super<RoomP>.attach(view)
        // Clears the loader's cache on each attach; panelItems held by this presenter is not reset
        // here.
        resourceManager.clearCache()
        EventBus.getDefault().register(this)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        super<RoomP>.detach()
    }

    @Subscribe
    fun onEvent(event: LiveChatPresenter.ChatAllowedEvent) {
        if (!event.chatAllowed) {
            v.dismissPanel()
        }
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == 34) {
            v.dismissPanel()
        }
    }

    override fun sendTextMessage(content: String) {
        if (checkIsSendTooFrequently()) {
            return
        }
        try {
            // If sending throws IOException, the last send time is not updated and nothing is
            // logged; other exceptions propagate to the caller.
            chatMessageService.sendMessage(content)
            chatMessageService.updateLastSendTime()
            frogShortcutInputMessage(content)
        } catch (e: IOException) {
            logger.putThrowable("exception", e).warn("sendTextMessageFailed")
        }
    }

    override fun sendImageMessage(imageResourceId: String) {
        if (checkIsSendTooFrequently()) {
            return
        }
        try {
            chatMessageService.sendImageMessage(imageResourceId, IMAGE_SIZE, IMAGE_SIZE)
            chatMessageService.updateLastSendTime()
            frogShortcutInputMessage(imageResourceId)
        } catch (e: IOException) {
            logger.putThrowable("exception", e).warn("sendImageMessageFailed")
        }
    }

    private fun frogShortcutInputMessage(emoId: String) {
        frogLogger.extra("episodeId", episodeId)
            .extra("emoId", emoId)
            .logEvent("/click/quickInput/emo")
    }

    /**
     * Returns true when the sender reports the send as too recent. In that case it also updates
     * the last send time and shows the tip, just as a successful send updates the time.
     */
    private fun checkIsSendTooFrequently(): Boolean {
        val sendTooFrequently = chatMessageService.isSendTooFrequently()
        if (sendTooFrequently) {
            chatMessageService.updateLastSendTime()
            v.showSendTooFrequentlyTip()
        }
        return sendTooFrequently
    }

    override fun showShortcutInputPanel() {
        frogLogger.extra("episodeId", episodeId).logEvent("/click/chatArea/quickInput")
        if (!::panelItems.isInitialized) {
            // Loads the items in a coroutine, stores them, then yields before showing them; later
            // calls skip loading and show the cached list.
            launch {
                panelItems = resourceManager.loadItems()
                yield()
                v.showPanelItems(panelItems)
            }
        } else {
            v.showPanelItems(panelItems)
        }
    }

    /**
     * Serves as the lazy initializer of chatMessageService, so the mediator lookup runs once, on
     * the first send or rate check.
     */
    private class ChatServiceProvider(private val roomInterfaceOwner: RoomInterfaceOwner) : (() -> MessageSender) {

        override fun invoke(): MessageSender {
            // Throws IllegalStateException if the mediator has no MessageSender.
            return with(roomInterfaceOwner.getRoomInterface<IRoom>()) {
                mediator.getService(MessageSender::class.java)
                    ?: throw IllegalStateException("service [${MessageSender::class.simpleName}] not exists")
            }
        }
    }

    companion object {
        /**
         * Used as both the width and the height of every image message.
         */
        private const val IMAGE_SIZE = 42
    }
}
