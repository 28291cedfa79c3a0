/*
 * Fixes the HTTP method of an api to GET: the task it creates puts the form's params into the url
 * query, and subclasses only supply decodeResponse.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.network.http.HttpTask;

/**
 * An api called with GET, the form going into the query.
 */
public abstract class AbsGetApi<Form extends IForm, Result> extends AbstractApi<Form, Result> {

    protected AbsGetApi(String url, Form form) {
        super(url, form);
    }

    protected AbsGetApi(String url, Form form, ApiCallback<Result> callback) {
        super(url, form, callback);
    }

    @Override
    protected HttpTask<Result> onCreateTask() {
        // Overridable factory, so a subclass can return its own GET task.
        return newHttpGetTask();
    }
}
