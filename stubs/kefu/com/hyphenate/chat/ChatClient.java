// Stand-in for the Easemob kefu SDK's com.hyphenate.chat.ChatClient, which no registry serves. No
// user is ever logged in to customer service; see ChatManager for what chat does.
package com.hyphenate.chat;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public String currentUserName() {
        return null;
    }
}
