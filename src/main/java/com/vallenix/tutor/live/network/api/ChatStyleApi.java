/*
 * Fetches chat style data through the shared Retrofit instance, either for a given version or for
 * the latest one. It returns calls that the caller must execute or enqueue.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.style.ChatStyle;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 教室聊天样式相关API
 */
public class ChatStyleApi {

    private interface ChatStyleService {
        @GET("/tutor-live-user-style/android/style/versions/{version}")
        Call<ChatStyle> getStyle(@Path("version") long version);

        @GET("/tutor-live-user-style/android/style/latest-version")
        Call<ChatStyle> getLatestStyle();
    }

    private ChatStyleService service;

    public ChatStyleApi() {
        this.service = ApiClient.getRetrofit().create(ChatStyleService.class);
    }

    /**
     * For version 7, this requests /tutor-live-user-style/android/style/versions/7 on the shared
     * base URL's host.
     */
    public Call<ChatStyle> getStyle2(long version) {
        return service.getStyle(version);
    }

    public Call<ChatStyle> getLatestStyle2() {
        return service.getLatestStyle();
    }
}
