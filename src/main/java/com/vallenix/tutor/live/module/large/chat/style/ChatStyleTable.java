/*
 * Provides ChatStyle objects by version and caches them as JSON in a key-value store, keyed by the
 * version number. getChatStyle returns the cached style once it parses. Otherwise it returns a
 * wrapper over the default style and fetches the version with up to three retries. Once the
 * fetched style's icons are on disk, the wrapper is pointed at that style and its JSON is stored.
 * saveChatStyle stores a given style in the same way, after its icons download.
 */
package com.vallenix.tutor.live.module.large.chat.style;

import com.vallenix.tutor.live.common.helper.PrefManager;
import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.data.style.ChatStyleItem;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.ChatStyleApi;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.storage.KeyValueStore;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;

public class ChatStyleTable {

    private static ChatStyleTable instance;
    private KeyValueStore cache;
    /**
     * Built by getDefaultStyle on first need and then shared by every wrapper that falls back to
     * it.
     */
    private ChatStyle defaultStyle;

    /**
     * Creates the single table on first use, and checks again under the class lock so that
     * concurrent first calls construct it only once.
     */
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

    private ChatStyleTable() {
        cache = PrefManager.openKV("com.vallenix.tutor.live.module.large.chat.CHAT_STYLE");
    }

    /**
     * Never returns null. Unparseable cached JSON is logged, removed from the store, and then
     * treated like a cache miss.
     */
    public ChatStyle getChatStyle(long version) {

        String value = cache.getString(String.valueOf(version), null);
        ChatStyle styleResult = null;
        if (value != null) {
            try {
                Type type = new TypeToken<ChatStyle>() {}.getType();
                styleResult = GsonHelper.fromJson(value, type);
            } catch (Exception e) {
                ChatStyleIconHelper.log.putField("exception", e.toString()).putField("content", value).info("fromJsonException");
                cache.edit().remove(String.valueOf(version)).apply();
            }
        }
        if (styleResult != null) {
            return new ChatStyleWrapper(styleResult);
        } else {
            ChatStyleWrapper wrapper = new ChatStyleWrapper(getDefaultStyle());
            ChatStyleApi api = new ChatStyleApi();
            // Runs asynchronously. On error nothing is stored and the wrapper keeps the default
            // style, so the next call for this version fetches again.
            api.getStyle2(version).enqueue(new RetryCallback<ChatStyle>() {
                @Override
                public void onSuccess(Call<ChatStyle> call, final ChatStyle style) {
                    final String json = GsonHelper.toJson(style);
                    // The wrapper switches and the JSON is stored only after every icon is
                    // downloaded. If any download fails, the callback never runs, and callers keep
                    // seeing the default style.
                    ChatStyleIconHelper.downloadIcons(style, new ActionCallback() {
                        @Override
                        public void run() {
                            wrapper.setDelegate(style);
                            cache.putString3(String.valueOf(version), json);
                        }
                    });
                    ChatStyleIconHelper.log.putField("result", json).warn("getChatStyleSuccess");
                }

                @Override
                public void onError(Call<ChatStyle> call, ApiError error) {
                    ChatStyleIconHelper.log.putField("chatIconVersion", version)
                            .putField("errorType", error.getErrorType())
                            .putField("errorMsg", error.describe())
                            .error("getChatStyleError");
                }
            }.setMaxRetries(3));
            return wrapper;
        }
    }

    public ChatStyle getDefaultStyle() {
        if (defaultStyle == null) {
            defaultStyle = ChatStyle.createDefaultChatStyle();
        }
        return defaultStyle;
    }

    /**
     * Keyed by style.getVersion(), and stored only once all icons are on disk. A null style, or
     * one with no items, is never stored, because downloadIcons returns without calling back.
     */
    public void saveChatStyle(final ChatStyle style) {
        ChatStyleIconHelper.downloadIcons(style, new ActionCallback() {
            @Override
            public void run() {
                cache.edit().putString(String.valueOf(style.getVersion()), GsonHelper.toJson(style)).apply();
            }
        });
    }

    /**
     * Forwards version, items and per-type lookup to a delegate that can be replaced, so
     * getChatStyle can hand out one object whose contents change when the fetched style arrives.
     */
    private static class ChatStyleWrapper extends ChatStyle {
        private ChatStyle delegate;

        ChatStyleWrapper(ChatStyle delegate) {
            this.setDelegate(delegate);
        }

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
        public ChatStyleItem getStyle(int type, ChatStyleItem fallback) {
            return delegate.getStyle(type, fallback);
        }
    }

}
