/*
 * Base for API calls sent as HTTP DELETE: it passes the url, form and optional callback up to
 * AbstractApi and has the request built by a DELETE task, while response decoding stays with
 * subclasses.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.network.http.HttpDeleteTask;

public abstract class AbsDeleteApi<FORM extends IForm, RESULT> extends AbstractApi<FORM, RESULT>
{
    protected AbsDeleteApi(String url, FORM form)
    {
        super(url, form);
    }

    protected AbsDeleteApi(String url, FORM form, ApiCallback<RESULT> callback)
    {
        super(url, form, callback);
    }

    /**
     * Choosing the task type here is what makes every subclass send DELETE rather than another
     * method.
     */
    @Override
    protected HttpDeleteTask<RESULT> onCreateTask()
    {
        return newHttpDeleteTask();
    }
}
