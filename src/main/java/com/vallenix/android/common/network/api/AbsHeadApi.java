/*
 * API base for HTTP HEAD requests. The result type is Void because no body is decoded.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.network.http.HttpHeadTask;

import org.apache.http.HttpResponse;

public abstract class AbsHeadApi<Form extends IForm> extends AbstractApi<Form, Void>
{
    protected AbsHeadApi(String url, Form form)
    {
        super(url, form);
    }

    @Override
    protected Void decodeResponse(HttpResponse httpResponse)
    {
        // Always null: a HEAD call only tells success or failure, never a value.
        return null;
    }

    @Override
    protected HttpHeadTask onCreateTask()
    {
        return newHttpHeadTask();
    }
}
