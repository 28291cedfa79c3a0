/*
 * Issues HEAD requests through the task from newHttpHeadTask; the only outcome is success or
 * failure.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.network.http.HttpHeadTask;

import org.apache.http.HttpResponse;

/**
 * 用于解析服务器返回的网络Head请求
 */
public abstract class AbsHeadApi<Form extends IForm> extends AbstractApi<Form, Void> {

	protected AbsHeadApi(String url, Form form) {
		super(url, form);
	}

    @Override
    protected Void decodeResponse(HttpResponse response) {
    	// A HEAD response carries no body, so there is nothing to decode and the Void result is
    	// always null.
    	return null;
    }

	@Override
	protected HttpHeadTask onCreateTask() {
		return newHttpHeadTask();
	}

}
