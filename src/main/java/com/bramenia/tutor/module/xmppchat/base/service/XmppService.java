/*
 * Handles chat connection work from intents on the IntentService worker thread, dispatching on the
 * action string. The init and close actions connect or disconnect the shared
 * XmppConnectionManager, and the close action also stops the service. Sending a message and
 * pulling messages both try one reconnect when the connection is missing or down, then build a
 * packet addressed at xmpp.example and send it; send results go to the manager's
 * sendStatusListener as numeric codes.
 */
package com.bramenia.tutor.module.xmppchat.base.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.bramenia.tutor.module.xmppchat.base.data.ImageAttachment;
import com.bramenia.tutor.module.xmppchat.base.data.MessageData;
import com.bramenia.tutor.module.xmppchat.base.data.UserMessagesIQ;
import com.zensazo.android.common.app.util.LogUtil;

import java.util.UUID;

import org.jivesoftware.smack.packet.Message;

public class XmppService extends IntentService {
    public XmppService() {
        super("XmppService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.init_xmpp_connection")) {
                XmppConnectionManager.getInstance().connect();
            } else if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.close_xmpp_connection")) {
                XmppConnectionManager.getInstance().disconnect();
                stopSelf();
            } else if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.send_message")) {
                // The message arrives as a Serializable extra keyed by MessageData's class name,
                // so senders must use that same key.
                MessageData messageData = (MessageData) intent.getSerializableExtra(MessageData.class.getName());
                XmppConnectionManager instance = XmppConnectionManager.getInstance();
                StringBuilder stringBuilder = new StringBuilder("Try to send message : ");
                stringBuilder.append(messageData == null ? null : messageData.body);
                LogUtil.info(instance);
                // A missing message still reports code 6, passing null to the listener.
                if (messageData == null) {
                    instance.sendStatusListener.onStatusChanged(6, messageData);
                    return;
                }
                // Only one connect attempt is made; the second check decides, and a connection
                // that is still down reports 4 and then 6 for this message.
                if (instance.connection == null || !instance.connection.isConnected()) {
                    instance.connect();
                }
                if (instance.connection == null || !instance.connection.isConnected()) {
                    instance.sendStatusListener.onStatusChanged(4, messageData);
                    instance.sendStatusListener.onStatusChanged(6, messageData);
                    return;
                }
                try {
                    Message message = new Message(String.format("%d@%s", new Object[]{Integer.valueOf(messageData.to), "xmpp.example"}), Message.Type.chat);
                    message.setBody(messageData.body);
                    message.setFrom(String.format("%d@%s", new Object[]{Integer.valueOf(messageData.from), "xmpp.example"}));
                    message.setTo(String.format("%d@%s", new Object[]{Integer.valueOf(messageData.to), "xmpp.example"}));
                    // The packet id reuses requestMessageId instead of a fresh UUID.
                    message.setPacketID(messageData.requestMessageId);
                    // Only messageType 1 carries an extension, and its attachment must then be an
                    // ImageAttachment, or the cast throws into the catch below.
                    if (messageData.messageType == 1 && messageData.attachment != null) {
                        message.addExtension(((ImageAttachment) messageData.attachment).toAttachmentExtension());
                    }
                    instance.connection.sendPacket(message);
                    // Code 1 is reported as soon as sendPacket returns; this method waits for no
                    // reply.
                    instance.sendStatusListener.onStatusChanged(1, messageData);
                } catch (Exception e) {
                    LogUtil.error(instance, "", e);
                    instance.sendStatusListener.onStatusChanged(6, messageData);
                }
            } else if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.pull_message")) {
                UserMessagesIQ userMessagesIQ = (UserMessagesIQ) intent.getSerializableExtra(UserMessagesIQ.class.getName());
                XmppConnectionManager instance = XmppConnectionManager.getInstance();
                // Unlike a bad send request, a missing pull request only logs and tells the
                // listener nothing.
                if (userMessagesIQ == null) {
                    LogUtil.error(instance, "Invalid pull message request");
                    return;
                }
                if (instance.connection == null || !instance.connection.isConnected()) {
                    instance.connect();
                }
                if (instance.connection == null || !instance.connection.isConnected()) {
                    instance.sendStatusListener.onStatusChanged(4, null);
                    return;
                }
                // The sender is the current user name at the domain and the recipient is the bare
                // domain; each pull gets a new random packet id.
                userMessagesIQ.setFrom(String.format("%s@%s", new Object[]{XmppConnectionManager.getUserName(), "xmpp.example"}));
                userMessagesIQ.setTo("xmpp.example");
                userMessagesIQ.setPacketID(UUID.randomUUID().toString());
                instance.connection.sendPacket(userMessagesIQ);
            }
        }
    }
}
