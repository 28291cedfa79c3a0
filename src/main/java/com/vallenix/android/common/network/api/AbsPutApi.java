/*
 * Fixes an api's HTTP method to PUT. onCreateTask gives AbstractApi an HttpPutTask, which sends
 * the form's parameters as a url-encoded body; subclasses still supply decodeResponse.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.network.http.HttpTask;

/**
 * An api called with PUT, the form going into the body.
 */
public abstract class AbsPutApi<FORM extends IForm, RESULT> extends AbstractApi<FORM, RESULT> {

    protected AbsPutApi(String url, FORM form) {
        super(url, form);
    }

    protected AbsPutApi(String url, FORM form, ApiCallback<RESULT> callback) {
        super(url, form, callback);
    }

    @Override
    protected HttpTask<RESULT> onCreateTask() {
        return newHttpPutTask();
    }
}
