/*
 * Adapts a locally computed value to Retrofit's Call so that code expecting a network call can
 * take it. execute and enqueue both wrap the result of produce in a successful Response, without
 * any request or network I/O.
 */
package com.vallenix.tutor.live.network;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ImmediateCall<T> implements Call<T> {
    @Override
    public Call<T> clone() {
        return null;
    }

    @Override
    public Response<T> execute() throws IOException {
        return Response.success(produce());
    }

    @Override
    public void enqueue(Callback<T> callback) {
        // The callback runs on the caller's thread before enqueue returns, and every execute or
        // enqueue calls produce again.
        callback.onResponse(this, Response.success(produce()));
    }

    @Override
    public boolean isExecuted() {
        return false;
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public Request request() {
        return null;
    }

    @Override
    public Timeout timeout() {
        // Nothing waits on the network, so there is no timeout.
        return Timeout.NONE;
    }

    protected abstract T produce();
}
