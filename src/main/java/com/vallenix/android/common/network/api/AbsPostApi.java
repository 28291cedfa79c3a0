package com.vallenix.android.common.network.api;

import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.network.http.HttpTask;

/**
 * The superclass is typed on IForm, not FORM, so subclasses that carry their own body can pass the
 * empty form.
 */
public abstract class AbsPostApi<FORM extends IForm, RESULT> extends AbstractApi<IForm, RESULT>
{
    /**
     * 构造函数
     *
     * @param url  访问的url
     * @param form 参数
     */
    public AbsPostApi(String url, FORM form)
    {
        super(url, form);
    }

    /**
     * 构造函数
     *
     * @param url      访问的url
     * @param form     请求参数
     * @param callback 回调
     */
    protected AbsPostApi(String url, FORM form, ApiCallback<RESULT> callback)
    {
        super(url, form, callback);
    }

    @Override
    protected HttpTask<RESULT> onCreateTask()
    {
        // Every subclass sends POST unless it overrides this.
        return newHttpPostTask();
    }

}
