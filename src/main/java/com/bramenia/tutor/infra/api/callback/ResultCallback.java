/*
 * Base class for typed result callbacks. onSuccess2 parses the ApiResponse with the subclass's
 * parser and either delivers the value through onResult or turns a null into a 903 failure.
 * onFailure logs the error and, unless shouldIgnoreError returns true, sends 401 to login and
 * forbidden codes to the freeze notice; it never shows a toast. Both paths end with onFinish. Both
 * entry points are final, so subclasses hook in through getParser, onResult, shouldIgnoreError and
 * onFinish.
 */
package com.bramenia.tutor.infra.api.callback;

import com.android.volley.Request;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.zensazo.android.common.app.env.Logger2;

public abstract class ResultCallback<Result> implements ApiClient.ResultListener<ApiResponse> {

    /**
     * 请求成功会调用
     */
    @Override
    public final void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
        DataHandler.DataParser<Result> parser = getParser();
        // getParser is called again for every response.
        Result data = parser.parse(response);
        if (data == null) {
            // This path goes through onFailure, so onFinish still runs once here and not twice.
            onFailure(request, new NetApiException(903, "200 but data lost"));
        } else {
            deliverResult(request, data);
        }
    }

    protected void deliverResult(Request<ApiResponse> request, Result data) {
        onResult(data);
        onFinish();
    }

    protected abstract DataHandler.DataParser<Result> getParser();

    protected void onResult(Result result) {
    }

    @Override
    public final void onFailure(Request<ApiResponse> request, NetApiException exception) {
        Logger2.error(this, "url:" + request.getUrl(), exception);
        boolean ignore = shouldIgnoreError(exception);
        if (!ignore) {
            if (exception.code == 401) {
                goToLogin();
            } else if (isForbidden(exception.code)) {
                notifyForbidden();
            }
        }
        // Runs whether or not the error was ignored.
        onFinish();
    }

    /**
     * 是否忽略错误,返回true时不处理登录失效和帐号冻结
     */
    protected boolean shouldIgnoreError(NetApiException exception) {
        return false;
    }

    /**
     * 网络请求完成后调用(无论request成功和失败都会调用)
     */
    protected void onFinish() {
    }

    /**
     * 跳转到登陆页面
     */
    public static void goToLogin() {
        ServiceLocator.getUserSession().navigateToLogin(ApplicationHelper.getApplication(), true);
    }

    /**
     * 帐号冻结提醒
     */
    public static void notifyForbidden() {
        ServiceLocator.getForbiddenService().notifyForbidden(ApplicationHelper.getApplication());
    }

    /**
     * 403表示用户违规冻结
     */
    public static boolean isForbidden(int code) {
        // Always false for the tutor product, so a 403 there is handled like any other error.
        return !AppInfoHelper.isTutorProduct() && code == 403;
    }
}
