/*
 * Groups AbstractApi calls into one request that a WebRequestWrapTask runs one after another in a
 * background task. The task reads apis, callback and dialogClass directly, so apis should be added
 * before call.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.network.api.callback.WebRequestCallback;
import com.vallenix.android.common.util.SdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 封装web请求
 *
 */
public abstract class WebRequest implements IRequest {
    // 所有实例公用
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    List<AbstractApi> apis = new ArrayList<AbstractApi>();
    WebRequestCallback callback;
    Class<? extends FbDialogFragment> dialogClass;

    public WebRequest(WebRequestCallback callback) {
        this.callback = callback;
        // Called from the constructors, so a subclass override runs before the subclass's own
        // fields are set.
        dialogClass = getLoadingDialogClass();
    }

    public WebRequest() {
        this(null);
    }


    public WebRequest addApi(AbstractApi api) {
        this.apis.add(api);
        return this;
    }


    @Override
    public void call(FbActivity activity) {
        final WebRequestWrapTask task = new WebRequestWrapTask(this, activity);
        // From HoneyComb on, execute() runs tasks one at a time on a shared serial executor, so
        // the private cached pool lets separate requests run side by side; older systems already
        // run execute() tasks in parallel.
        if (!SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            task.executeOnExecutor(EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * 后台操作, 可以在子类中进行覆写,
     */
    protected void doInBackground() {
    }

    /**
     * 返回请求的loading dialog
     *
     * @return 请求的loading dialog
     */
    protected abstract Class<? extends FbProgressDialogFragment> getLoadingDialogClass();
}
