/*
 * Subclasses name the data type as their type argument and implement onFinished. Both paths run
 * the parent's handling first. A success then parses the data with Gson into the type that
 * dataType finds, and a failure reports null, so each path makes one onFinished call.
 */
package com.bramenia.tutor.infra.api.callback;

import com.android.volley.Request;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A response listener that ends every request with one {@link #onFinished} call: the response's
 * data parsed into the type argument that the subclass gives, or null when the request failed or
 * the data could not be read. Failures still get the parent's handling (login on 401, the
 * forbidden notice, the error toast) before onFinished(null).
 */
public abstract class NullableCoreCallback<T> extends DefaultResponseListener {

    public NullableCoreCallback() {
    }

    public NullableCoreCallback(boolean showErrorToast) {
        super(showErrorToast);
    }

    public abstract void onFinished(T result);

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
        super.onSuccess2(request, response);
        T result = null;
        Type type = dataType();
        // A null response, null data or an unresolved type each skip parsing, and onFinished then
        // gets null.
        if (response != null && response.data != null && type != null) {
            result = GsonHelper.fromJson(response.data, type);
        }
        onFinished(result);
    }

    @Override
    public void onFailure(Request<ApiResponse> request, NetApiException exception) {
        super.onFailure(request, exception);
        onFinished(null);
    }

    /**
     * The type argument of the (anonymous) subclass, e.g. User for {@code new NullableCoreCallback<User>()}.
     */
    private Type dataType() {
        Class<?> clazz = getClass();
        // Walks up from the runtime class to the direct subclass of NullableCoreCallback. For B
        // extends A and A extends NullableCoreCallback<User>, it stops at A and reads User. If the
        // walk passes Object, clazz becomes null and no type is returned.
        while (clazz != null && clazz.getSuperclass() != NullableCoreCallback.class) {
            clazz = clazz.getSuperclass();
        }
        if (clazz == null) {
            return null;
        }
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }
}
