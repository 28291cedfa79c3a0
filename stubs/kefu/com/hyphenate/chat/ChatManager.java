// Stand-in for the Easemob kefu SDK's com.hyphenate.chat.ChatManager, which no registry serves.
// There is no customer-service connection: a sent message is kept in its conversation, as the SDK
// keeps it, and fails at once through its status callback; no message ever arrives; saved messages
// stay in memory.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    /** Error code given to a send when no service is connected. */
    public static final int ERROR_NOT_CONNECTED = 2;

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager() {
    }

    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(Message message) {
        saveMessage(message);
        message.setStatus(Message.Status.FAIL);
        Callback callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(ERROR_NOT_CONNECTED, "customer service is not connected");
        }
    }

    public void saveMessage(Message message) {
        String id = message.direct() == Message.Direct.RECEIVE ? message.getFrom() : message.getTo();
        getConversation(id).addMessage(message);
    }

    /**
     * Does nothing in this stub; the SDK stores the changed body with the saved message.
     */
    public void updateMessageBody(Message message) {
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }
}
