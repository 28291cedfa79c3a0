// Stand-in for the Easemob kefu SDK's com.hyphenate.chat.Conversation, which no registry serves:
// the messages saved on this device for one chat, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Conversation {
    private final String conversationId;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void addMessage(Message message) {
        removeMessage(message.getMsgId());
        messages.add(message);
    }

    public synchronized void removeMessage(String msgId) {
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            if (it.next().getMsgId().equals(msgId)) {
                it.remove();
            }
        }
    }

    public void markAllMessagesAsRead() {
    }

    /**
     * Always 0 in this stub; the SDK counts the conversation's unread received messages.
     */
    public int getUnreadMsgCount() {
        return 0;
    }
}
