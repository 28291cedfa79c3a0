/*
 * A subclass that adds nothing: every call goes to AccountApi, built with the same auth provider.
 */
package com.bramenia.tutor.api;

import com.bramenia.tutor.infra.api.base.AuthProvider;

/**
 * The account api ({@link AccountApi}, whose sendSmsCode asks for a verification code by SMS)
 * under the name that the account screens of another version use.
 */
public class SmsCodeApi extends AccountApi {

    public SmsCodeApi(AuthProvider authProvider) {
        super(authProvider);
    }
}
