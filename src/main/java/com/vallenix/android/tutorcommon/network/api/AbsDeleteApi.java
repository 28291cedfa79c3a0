/*
 * Fixes the HTTP method of a request to DELETE: the form and optional callback go unchanged to
 * AbstractApi, the task factory supplies a DELETE task, and decoding the response is left to
 * subclasses.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.network.http.HttpDeleteTask;

/**
 * 发起http delete请求并解析服务器返回结果
 */
public abstract class AbsDeleteApi<FORM extends IForm, RESULT> extends
		AbstractApi<FORM, RESULT> {

	protected AbsDeleteApi(String url, FORM form) {
		super(url, form);
	}

	protected AbsDeleteApi(String url, FORM form, ApiCallback<RESULT> callback) {
		super(url, form, callback);
	}

	@Override
	protected HttpDeleteTask<RESULT> onCreateTask() {
		return newHttpDeleteTask();
	}

}
