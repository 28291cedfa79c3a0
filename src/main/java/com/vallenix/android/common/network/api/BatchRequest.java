/*
 * Runs several AbstractApi calls as one batch, showing a loading dialog while they run and
 * reporting start and finish to an optional WebRequestCallback. call holds the activity weakly,
 * fires onStart, shows the dialog unless every api already has a cached result, then gives each
 * api a callback that counts finishes. When that count reaches the number of apis, onFinish
 * dismisses the dialog if this batch showed it and fires the batch callback's onFinish. Apis
 * should be added before call, since each finish is compared with the list size.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.network.api.callback.WebRequestCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量请求, 可以合并多个Api 同时帮忙处理activitylife
 */
public abstract class BatchRequest implements IRequest {
    List<AbstractApi> apis = new ArrayList<AbstractApi>();
    private WeakReference<FbActivity> activityRef;
    private Class<? extends FbDialogFragment> dialogClass;
    /**
     * Number of apis that have reported onFinish so far.
     */
    volatile int finishCount = 0;
    /**
     * Set only when call actually shows the dialog, so onFinish dismisses only a dialog this batch
     * opened.
     */
    private boolean progressDialogShowing;

    private WebRequestCallback callback;

    public BatchRequest() {
        this(null);
    }

    public BatchRequest(WebRequestCallback callback) {
        this.callback = callback;
        // A null class from the subclass hook disables both showing and dismissing the dialog.
        dialogClass = getLoadingDialogClass();
    }

    public BatchRequest addApi(AbstractApi api) {
        apis.add(api);
        return this;
    }

    @Override
    public void call(FbActivity activity) {
        activityRef = new WeakReference<FbActivity>(activity);
        if (callback != null) {
            callback.onStart();
        }
        FbActivity refActivity = activityRef.get();
        // For example, with two apis where one has no cached result, isAllCached returns false and
        // the dialog is shown.
        if (refActivity != null && dialogClass != null && !isAllCached()) {
            if (!refActivity.getContextDelegate().isActivityDestroyed()) {
                progressDialogShowing = true;
                refActivity.getContextDelegate().showDialog(dialogClass);
            }
        }
        for (AbstractApi api : apis) {
            // Only onFinish does work here; the data, success and failure hooks are empty, so the
            // batch ignores per-api results.
            api.setCallback(new ApiCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    // With three apis, the third finish makes finishCount 3, which meets
                    // apis.size() and ends the batch.
                    finishCount++;
                    // the batch finishes once every api has finished
                    if (finishCount >= apis.size()) {
                        BatchRequest.this.onFinish();
                    }
                }

                @Override
                public void afterDecode(Object data) {

                }

                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailed(ApiException apiException) {

                }

                @Override
                public boolean onHttpStatusException(HttpStatusException httpStatusException) {
                    return false;
                }
            });
            api.call(refActivity);
        }
    }


    /**
     * Returns true for an empty list, so an empty batch shows no dialog.
     */
    private boolean isAllCached() {
        for (AbstractApi api : apis) {
            if (api.getCachedResultWithTryCatch() == null) {
                return false;
            }
        }
        return true;
    }

    protected abstract Class<? extends FbProgressDialogFragment> getLoadingDialogClass();

    final void onFinish() {
        // Once the activity is gone the reference yields null and dismissal is skipped, but the
        // batch callback still fires.
        FbActivity activity = activityRef.get();
        if (activity != null && dialogClass != null) {
            if (progressDialogShowing) {
                if (!activity.getContextDelegate().isActivityDestroyed()) {
                    activity.getContextDelegate().dismissDialog(dialogClass);
                }
            }
        }
        if (callback != null) {
            callback.onFinish();
        }
    }
}
