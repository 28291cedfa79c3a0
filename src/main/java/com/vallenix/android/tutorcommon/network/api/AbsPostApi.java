/*
 * Selects POST for a request by supplying the task from newHttpPostTask; the form and optional
 * callback go unchanged to AbstractApi, and decoding is left to subclasses. Subclasses that set a
 * request body cast the request to HttpPost, which relies on this choice of task.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.network.http.HttpTask;

/**
 * 发起http post请求并解析服务器返回的json。
 * 
 * 例如<code>用于上传post data，或者仅仅是因为服务器定义的接口应该是post的，而不是get。</code>
 * 
 *
 * @param <FORM> 用于post请求参数；参见{@link AbstractApi}
 * @param <RESULT> 服务器返回结果JSON解析后转换为的业务对象类；参见{@link AbstractApi}
 */
public abstract class AbsPostApi<FORM extends IForm, RESULT>
        extends AbstractApi<IForm, RESULT> {

    public AbsPostApi(String url, FORM form) {
        super(url, form);
    }

    protected AbsPostApi(String url, FORM form, ApiCallback<RESULT> callback) {
        super(url, form, callback);
    }

    @Override
    protected HttpTask<RESULT> onCreateTask() {
        return newHttpPostTask();
    }
}
