/*
 * Wraps a single api whose work a subclass performs in doInBackground, returning an
 * HttpTaskResult. call runs a WrappedRequestWrapTask, which drives the start, success and finish
 * hooks of the api and of the callback, along with an optional loading dialog.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.network.api.callback.WrappedRequestCallback;
import com.vallenix.android.common.network.http.HttpTaskResult;
import com.vallenix.android.common.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 对HttpTask的包装类
 *
 */
public abstract class WrappedRequest implements IRequest {
    // 所有实例公用
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    protected AbstractApi api;
    /**
     * Not set by this class's constructors; the WrappedRequestWrapTask constructor assigns it on
     * each call.
     */
    protected WeakReference<FbActivity> activityRef;
    protected Class<? extends FbDialogFragment> dialogClass;
    protected WrappedRequestCallback callback;

    public WrappedRequest(AbstractApi api){
        this.api = api;
        dialogClass = getLoadingDialogClass();
    }

    public WrappedRequest(AbstractApi api, WrappedRequestCallback callback){
        this.api = api;
        this.callback = callback;
        dialogClass = getLoadingDialogClass();
    }

    @Override
    public void call(FbActivity activity) {
        final WrappedRequestWrapTask task = new WrappedRequestWrapTask(this, activity);
        if(!SdkUtils.isSystemVersionOlderThanHoneyComb()){
            task.executeOnExecutor(EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * The default is no dialog; because it is read from the constructors, an override runs before
     * the subclass's fields are set.
     */
    protected Class<? extends FbProgressDialogFragment> getLoadingDialogClass(){return null;}

    protected abstract HttpTaskResult doInBackground();
}
