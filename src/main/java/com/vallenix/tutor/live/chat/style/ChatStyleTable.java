/*
 * Lazily created singleton that stores chat styles as JSON in a private SharedPreferences file,
 * keyed by style id. getChatStyle always hands back a ChatStyleWrapper. On a hit, the wrapper
 * wraps the parsed style. On a miss or a parse failure, it wraps the default style and an
 * asynchronous fetch is enqueued. That fetch's callback receives the same wrapper, whose delegate
 * can be replaced in place.
 */
package com.vallenix.tutor.live.chat.style;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.JsonUtil;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.data.style.ChatStyleItem;
import com.vallenix.tutor.live.network.api.ChatStyleApi;

import java.util.List;

import retrofit2.Call;

public class ChatStyleTable {
    private static ChatStyleTable instance;
    SharedPreferences preferences;
    private ChatStyle defaultStyle;

    public static ChatStyleTable getInstance() {
        if (instance == null) {
            synchronized (ChatStyleTable.class) {
                if (instance == null) {
                    instance = new ChatStyleTable();
                }
            }
        }

        return instance;
    }

    /**
     * The context from LiveAndroid is read here, so it has to be available by the first
     * getInstance call.
     */
    private ChatStyleTable() {
        preferences = LiveAndroid.getContext().getSharedPreferences("com.vallenix.tutor.live.chat.CHAT_STYLE", Context.MODE_PRIVATE);
    }

    public final ChatStyle getChatStyle(long styleId) {
        ChatStyle chatStyle = null;
        // The key is the id in decimal, for example 42 is stored under "42".
        String chatStyleJson = preferences.getString(String.valueOf(styleId), null);
        if (chatStyleJson != null) {
            try {
                // A malformed stored value is ignored and handled like a missing one.
                chatStyle = (ChatStyle) JsonUtil.fromJson(chatStyleJson, new ChatStyleTypeToken(this).getType());
            } catch (Exception e) {
                // ignore
            }
        }

        ChatStyleWrapper chatStyleWrapper;
        if (chatStyle != null) {
            chatStyleWrapper = new ChatStyleWrapper(chatStyle);
        } else {
            // Every call that misses enqueues its own request, even for an id already being
            // fetched.
            chatStyleWrapper = new ChatStyleWrapper(getDefaultStyle());

            ChatStyleApi chatStyleApi = new ChatStyleApi();
            Call<ChatStyle> call = chatStyleApi.service.getStyle(styleId);
            ChatStyleCallback callback = new ChatStyleCallback(this, chatStyleWrapper, styleId);
            // Caps the retries for this fetch at 3.
            callback.maxRetry = 3;
            call.enqueue(callback);
        }
        return chatStyleWrapper;
    }

    /**
     * @return 系统默认的聊天样式
     */
    public final ChatStyle getDefaultStyle() {
        // Built on first use and reused after that, so every miss shares one default instance.
        return this.defaultStyle != null ? this.defaultStyle : (this.defaultStyle = ChatStyle.createDefaultChatStyle());
    }

    /**
     * Wrapper类，所有调用都转发给其代理对象
     */
    static class ChatStyleWrapper extends ChatStyle {
        private ChatStyle delegate;

        ChatStyleWrapper(ChatStyle delegate) {
            setDelegate(delegate);
        }

        /**
         * The forwarding methods below dereference the delegate, so it must not be null.
         */
        void setDelegate(ChatStyle delegate) {
            this.delegate = delegate;
        }

        @Override
        public long getVersion() {
            return delegate.getVersion();
        }

        @Override
        public List<ChatStyleItem> getStyleItems() {
            return delegate.getStyleItems();
        }

        @Override
        public ChatStyleItem getStyle(int senderType, ChatStyleItem defaultChatStyle) {
            return delegate.getStyle(senderType, defaultChatStyle);
        }
    }
}
