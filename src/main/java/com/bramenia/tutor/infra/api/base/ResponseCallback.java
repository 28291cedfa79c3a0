package com.bramenia.tutor.infra.api.base;

import com.android.volley.Response;

/**
 * One object serves as both the success and the error listener for a Volley request.
 */
public interface ResponseCallback<T> extends Response.ErrorListener, Response.Listener<T> {}
