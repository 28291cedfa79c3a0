/*
 * runs chat-connection work on the IntentService worker thread, choosing a path by the intent's
 * action string: open the connection, close it and stop, send one chat message, or send a pull
 * request for stored messages. Every path goes through the shared XmppManager singleton, reading
 * its connection and reporting outcomes through its callback as numeric status codes. The send and
 * pull paths each call connect once when the connection is missing or down, then check again
 * before sending, so a failed connect ends the request instead of retrying
 */
package com.vallenix.tutor.chat.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.vallenix.tutor.chat.data.ImageAttachment;
import com.vallenix.tutor.chat.data.MessageData;
import com.vallenix.tutor.chat.xmpp.UserMessagesIQ;
import com.vallenix.tutor.common.helper.ContextHelper;

import java.util.UUID;

import org.jivesoftware.smack.packet.Message;

public class XmppService extends IntentService
{
    private ContextHelper helper = ContextHelper.from(this);

    public XmppService()
    {
        super("XmppService");
    }

    protected void onHandleIntent(Intent intent)
    {
        // a null intent carries no action, so it is ignored
        if (intent == null)
        {
            return;
        }
        if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.init_xmpp_connection"))
        {
            XmppManager xmppManager = XmppManager.getInstance();
            xmppManager.connect();
        }
        else if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.close_xmpp_connection"))
        {
            XmppManager.getInstance().disconnect();
            stopSelf();
        }
        else if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.send_message"))
        {
            XmppManager xmppManager;
            MessageData messageData = (MessageData) intent.getSerializableExtra(MessageData.class.getName());
            xmppManager = XmppManager.getInstance();
            Object[] objArr2 = new Object[2];
            objArr2[0] = "Try to send message : ";
            objArr2[1] = messageData == null ? null : messageData.body;
            if (messageData == null)
            {
                // a missing message still gets status 6, with null passed as the data
                xmppManager.callback.onStatus(6, messageData);
            }
            else
            {
                if (xmppManager.connection == null || !xmppManager.connection.isConnected())
                {
                    xmppManager.connect();
                }
                // the second check decides the outcome: if connect did not leave a connected
                // connection, status 4 and then 6 are reported and the message is not sent
                if (xmppManager.connection == null || !xmppManager.connection.isConnected())
                {
                    xmppManager.callback.onStatus(4, messageData);
                    xmppManager.callback.onStatus(6, messageData);
                }
                else
                {
                    Message message;
                    try
                    {
                        message = new Message(String.format("%d@%s", new Object[]{Integer.valueOf(messageData.to), "im.example"}), Message.Type.chat);
                        message.setBody(messageData.body);
                        message.setFrom(String.format("%d@%s", new Object[]{Integer.valueOf(messageData.from), "im.example"}));
                        message.setTo(String.format("%d@%s", new Object[]{Integer.valueOf(messageData.to), "im.example"}));
                        // the packet id is the caller's requestMessageId, so the sent stanza
                        // carries the same id as the MessageData
                        message.setPacketID(messageData.requestMessageId);
                        // only messageType 1 carries an attachment extension, and that attachment
                        // must be an ImageAttachment; any other class fails the cast, which the
                        // catch below turns into status 6
                        if (messageData.messageType == 1 && messageData.attachment != null)
                        {
                            message.addExtension(((ImageAttachment) messageData.attachment).toAttachmentExtension());
                        }
                        xmppManager.connection.sendPacket(message);
                        // status 1 is reported as soon as sendPacket returns without throwing
                        xmppManager.callback.onStatus(1, messageData);
                        return;
                    }
                    catch (Exception différence)
                    {
                        // any exception while building or sending the message reports status 6 and
                        // drops the message
                        xmppManager.callback.onStatus(6, messageData);
                        return;
                    }
                }
            }
        }
        else if (TextUtils.equals(intent.getAction(), "com.vallenix.tutor.pull_message"))
        {
            UserMessagesIQ messagesIQ = (UserMessagesIQ) intent.getSerializableExtra(UserMessagesIQ.class.getName());
            XmppManager xmppManager = XmppManager.getInstance();
            // an absent pull request returns without any callback
            if (messagesIQ == null)
            {
                Object[] objArr4 = new Object[1];
                objArr4[0] = "Invalid pull message request";
                return;
            }
            if (xmppManager.connection == null || !xmppManager.connection.isConnected())
            {
                xmppManager.connect();
            }
            if (xmppManager.connection == null || !xmppManager.connection.isConnected())
            {
                // unlike the send path, only status 4 is reported, with no message data
                xmppManager.callback.onStatus(4, null);
            }
            else
            {
                // the sender address uses the user id from XmppManager as a string, the recipient
                // is the bare domain, and each send gets a fresh random packet id
                messagesIQ.setFrom(String.format("%s@%s", new Object[]{XmppManager.getUserId(), "im.example"}));
                messagesIQ.setTo("im.example");
                messagesIQ.setPacketID(UUID.randomUUID().toString());
                xmppManager.connection.sendPacket(messagesIQ);
            }
        }
    }
}
