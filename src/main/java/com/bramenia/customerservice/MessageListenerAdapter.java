/*
 * Gives the four ChatManager.MessageListener callbacks empty bodies, so a subclass overrides only
 * the callbacks it needs.
 */
package com.bramenia.customerservice;

import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;

import java.util.List;

public class MessageListenerAdapter implements ChatManager.MessageListener {
    @Override
    public void onMessage(List<Message> messages) {

    }

    @Override
    public void onCmdMessage(List<Message> messages) {

    }

    @Override
    public void onMessageStatusUpdate() {

    }

    @Override
    public void onMessageSent() {

    }
}
