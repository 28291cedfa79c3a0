/*
 * Connects the network client's result listener to a screen. Both entry points first drop the
 * result if the host screen is gone. A success response is then parsed with Gson into the
 * subclass's type argument and passed to onSuccess. Network errors and parse failures both reach
 * onFailure with forceAbort false. The target type is found by reflection on the subclass's
 * generic superclass.
 */
package com.bramenia.tutor.module.userStart;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Request callback for a screen: parses the response data into T (the type argument the
 * subclass gives) and calls onSuccess or onFailure, but only while its host (a fragment or an
 * activity) is still alive; once the host is gone the answer is dropped.
 */
public abstract class UiCallback<T> implements ApiClient.ResultListener<ApiResponse> {

    private final Object releaseHost;

    public UiCallback(Object releaseHost) {
        this.releaseHost = releaseHost;
    }

    @Override
    public final void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
        // The host is checked before parsing, so a gone screen costs no parsing work and gets no
        // callback.
        if (isReleased()) {
            return;
        }
        T result;
        try {
            result = parse(response);
        } catch (RuntimeException e) {
            onFailure(e, false);
            return;
        }
        onSuccess(result);
    }

    @Override
    public final void onFailure(Request<ApiResponse> request, NetApiException exception) {
        if (isReleased()) {
            return;
        }
        onFailure(exception, false);
    }

    /** The response data as T; Void (or a missing type) gives null. */
    private T parse(ApiResponse response) {
        Type type = resultType();
        // Void callbacks, a raw subclass and responses without data all skip parsing and get
        // onSuccess(null).
        if (type == null || type == Void.class || response == null || response.data == null) {
            return null;
        }
        return GsonHelper.fromJson(response.data, type);
    }

    private Type resultType() {
        // For a class declared as extending UiCallback<User> this returns User. A raw subclass has
        // no type arguments, so the result is null and every response parses to null.
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }

    private boolean isReleased() {
        if (releaseHost instanceof Fragment) {
            Fragment fragment = (Fragment) releaseHost;
            // A fragment counts as gone once it is no longer added or has no activity. An activity
            // counts as gone only once it is finishing.
            return !fragment.isAdded() || fragment.getActivity() == null;
        }
        if (releaseHost instanceof Activity) {
            return ((Activity) releaseHost).isFinishing();
        }
        // Any other host, including null, never counts as released, so its callbacks always run.
        return false;
    }

    protected void onSuccess(T result) {
    }

    /** forceAbort: the request was given up on purpose rather than failed. */
    protected void onFailure(Throwable ex, boolean forceAbort) {
    }
}
