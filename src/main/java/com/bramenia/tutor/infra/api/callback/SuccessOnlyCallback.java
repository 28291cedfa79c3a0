/*
 * A DataHandler whose parser ignores the body and returns true, so every successful response calls
 * successListener.onSuccess. Failures go through the ErrorListener and then DataHandler's
 * fallback. Because the parser never returns null, the 903 path is never taken.
 */
package com.bramenia.tutor.infra.api.callback;

import com.bramenia.tutor.infra.api.base.ApiResponse;

/**
 * 只处理200的情况,不在乎data内容
 *
 **/
@Deprecated
public class SuccessOnlyCallback extends DataHandler<Boolean> {

    public interface SuccessListener {
        void onSuccess();
    }

    public SuccessOnlyCallback(SuccessListener successListener, ErrorListener errorListener) {
        super(new ValueCallback2<Boolean>() {
            @Override
            public void accept(Boolean value) {
                if (successListener != null) {
                    successListener.onSuccess();
                }
            }
        }, errorListener, new DataParser<Boolean>() {
            @Override
            public Boolean parse(ApiResponse response) {
                return true;
            }
        });
    }
}
