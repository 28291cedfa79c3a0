/*
 * A result callback that never reads the body. Its parser returns true for every response, so
 * onResult always receives true and the null-data failure cannot occur.
 */
package com.bramenia.tutor.infra.api.callback;

import com.bramenia.tutor.infra.api.base.ApiResponse;

/**
 * 只关注返回码, 不关心body中data字段时使用.
 *
 **/
public class BooleanResultCallback extends ResultCallback<Boolean> {

    @Override
    protected DataHandler.DataParser<Boolean> getParser() {
        return new DataHandler.DataParser<Boolean>() {
            @Override
            public Boolean parse(ApiResponse response) {
                return true;
            }
        };
    }
}
