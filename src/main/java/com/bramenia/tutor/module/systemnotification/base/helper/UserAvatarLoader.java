/*
 * Finds the profile, including the avatar, for a chat's partner by trying in turn the chat object,
 * the stored copy from ChatDataCache and then the message-users API, stopping at the first one
 * with a non-empty avatar. The callback can run at once on the caller's thread or later from the
 * network reply. On network failure it gets null, and when the reply is empty or lacks the user it
 * is not called at all.
 */
package com.bramenia.tutor.module.systemnotification.base.helper;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.module.systemnotification.base.MessageUsersApi;
import com.bramenia.tutor.module.xmppchat.base.data.ChatData;

import java.util.List;

public class UserAvatarLoader {
    public static void loadAvatar(final ChatData chat, final AvatarCallback callback) {
        // 已有头像，直接返回
        if (chat.user != null && !TextUtils.isEmpty(chat.user.avatar)) {
            callback.onUserLoaded(chat.user);
            return;
        }
        // 原有的数据库有，直接返回
        final ChatData existChat = ChatDataCache.getChat(chat.id);
        if (existChat != null && existChat.user != null && !TextUtils.isEmpty(existChat.user.avatar)) {
            callback.onUserLoaded(existChat.user);
            return;
        }
        // 拉 API 补充
        MessageUsersApi api = new MessageUsersApi(ApiLogger.getInstance());
        api.fetchMessageUsers(chat.id, new DefaultResponseListener() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                super.onSuccess2(request, response);
                if (response == null || response.data == null) {
                    return;
                }
                List<ChatData.User> users = GsonHelper.fromJsonList(response.data, new TypeToken<List<ChatData.User>>() {
                }.getType());
                if (users == null || users.isEmpty()) {
                    return;
                }

                // The reply may list several users; only the first one whose id matches the chat
                // id is passed on.
                for (ChatData.User user : users) {
                    if (user.id == chat.id) {
                        callback.onUserLoaded(user);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException exception) {
                super.onFailure(request, exception);
                // A failure reports null, while an empty reply reports nothing.
                callback.onUserLoaded(null);
            }
        });
    }

    public interface AvatarCallback {
        void onUserLoaded(ChatData.User user);
    }
}
