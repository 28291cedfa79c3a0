/*
 * Supplies the token that ApiClient attaches to each request, and can invalidate it.
 */
package com.bramenia.tutor.infra.api.base;

@Deprecated
public interface AuthProvider {
    /**
     * 获取token
     */
    String getToken();

    void invalidate();
}
