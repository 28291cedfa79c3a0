/*
 * Adapts a Retrofit call to BaseApiCall with an identity transform, so each body passes through
 * unchanged.
 */
package com.zensazo.android.common.network.data;

import android.support.annotation.Nullable;

import retrofit2.Call;

public class ApiCall<T> extends BaseApiCall<T, T> {
    public ApiCall(Call<T> call) {
        super(call);
    }

    @Override
    protected final T transform(@Nullable T from) {
        return from;
    }
}
