/*
 * Groups several AbstractApi calls into one request whose calls run in parallel. call hands this
 * object to a ConcurrentWebRequestWrapTask, which reads apis, callback and dialogClass directly
 * and submits each api to the shared EXECUTOR, so apis should be added before call.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.network.api.callback.WebRequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ConcurrentWebRequest implements IRequest {
    // 所有实例公用
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    List<AbstractApi> apis = new ArrayList<AbstractApi>();
    WebRequestCallback callback;
    Class<? extends FbDialogFragment> dialogClass;

    public ConcurrentWebRequest(WebRequestCallback callback) {
        this.callback = callback;
        // Called from the constructors, so a subclass override runs before the subclass's own
        // fields are set and should not read them.
        dialogClass = getLoadingDialogClass();
    }

    public ConcurrentWebRequest() {
        this(null);
    }


    public ConcurrentWebRequest addApi(AbstractApi api) {
        this.apis.add(api);
        return this;
    }


    @Override
    public void call(FbActivity activity) {
        // The outer task goes through AsyncTask's plain execute(); only the per-api calls use
        // EXECUTOR.
        new ConcurrentWebRequestWrapTask(this, activity).execute();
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
