/*
 * Fetches profile details for one user from the message-users endpoint, sending the id as the
 * userIds form field; UserAvatarLoader uses it to fill in a missing chat avatar and reads the
 * reply as a list of users.
 */
package com.bramenia.tutor.module.systemnotification.base;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.DefaultApiCall;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.ApiUrls;

public class MessageUsersApi extends DefaultApiCall {
    public MessageUsersApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest fetchMessageUsers(int userId, ApiClient.ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create().put("userIds", Integer.valueOf(userId));
        return request(0, ApiUrls.buildApiUrl("message-users", new Object[0]), params, listener);
    }
}
