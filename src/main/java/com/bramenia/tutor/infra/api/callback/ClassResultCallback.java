/*
 * A result callback that converts the response JSON into the class from getResultClass through
 * JsonHelper. A null from that conversion becomes ResultCallback's 903 failure.
 */
package com.bramenia.tutor.infra.api.callback;

import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.helper.JsonHelper;

/**
 * 通用json解析适配器
 *
 *
 **/
public abstract class ClassResultCallback<R> extends ResultCallback<R> {

    @Override
    protected DataHandler.DataParser<R> getParser() {
        return new DataHandler.DataParser<R>() {
            @Override
            public R parse(ApiResponse response) {
                return JsonHelper.parseObject(response, getResultClass());
            }
        };
    }

    protected abstract Class<R> getResultClass();
}
