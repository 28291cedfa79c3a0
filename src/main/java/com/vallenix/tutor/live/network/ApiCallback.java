/*
 * Sorts each Retrofit result into exactly one path: onSuccess with a body, or the failure chain
 * that ends in onError. Subclasses override onSuccess and whichever failure hook needs the call,
 * only the error, or just the final notice. Both Callback methods are final, so every outcome goes
 * through this sorting.
 */
package com.vallenix.tutor.live.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for the live APIs: a successful response with a body goes to onSuccess; an
 * HTTP error, an empty body or a network failure becomes an ApiError and goes to
 * onFailure(call, error), which by default hands it to onFailure(error) and then onError(error).
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T result);

    public void onFailure(Call<T> call, ApiError error) {
        onFailure(error);
    }

    public void onFailure(ApiError error) {
        onError(error);
    }

    public void onError(ApiError error) {
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onFailure(call, ApiError.ofResponse(response.code(), response.errorBody()));
        } else if (response.body() == null) {
            // A successful status with no body counts as a parse failure, so onSuccess is only
            // reached with a non-null body.
            onFailure(call, ApiError.ofParseFailure());
        } else {
            onSuccess(call, response.body());
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onFailure(call, ApiError.ofCause(t));
    }
}
