/*
 * Runs a group of AbstractApi calls as one batch with a single start/finish notification and an
 * optional loading dialog. call() fires the callback's onStart, shows the dialog unless every api
 * already has a cached result, then gives each api a FinishCounterCallback bound to this batch and
 * starts it. Those callbacks share finishCount, and when it reaches the number of apis they invoke
 * onFinish, which dismisses the dialog and fires the callback's onFinish. Apis must be added with
 * addApi before call() for them to be counted.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;
import com.vallenix.android.tutorcommon.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.tutorcommon.network.api.callback.WebRequestCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BatchRequest implements IRequest {
    List<AbstractApi> apis;
    /**
     * Incremented only by FinishCounterCallback.onFinish and compared against apis.size(); it is
     * never reset here.
     */
    volatile int finishCount = 0;
    private WeakReference<FbActivity> activityRef;
    /**
     * Set only when call() actually shows the dialog, so onFinish dismisses only a dialog this
     * batch opened.
     */
    private boolean progressDialogShowing;
    private WebRequestCallback callback;
    private Class<? extends FbDialogFragment> dialogClass;

    public BatchRequest() {
        this(null);
    }

    public BatchRequest(WebRequestCallback callback) {
        this.apis = new ArrayList<AbstractApi>();
        this.callback = callback;
        // The subclass override runs during construction, before the subclass's own constructor
        // body, so it should not depend on subclass fields.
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
        activity = activityRef.get();
        if (activity != null && dialogClass != null && !isAllCached() &&
                !activity.getContextDelegate().isActivityDestroyed()) {
            progressDialogShowing = true;
            activity.getContextDelegate().showDialog(dialogClass);
        }
        for (AbstractApi api : apis) {
            // A new counter callback per api, each pointing back to this batch, so every api
            // completion feeds the same finishCount.
            api.setCallback(new FinishCounterCallback(this));
            api.call(activity);
        }
    }

    /**
     * True when every api returns a cached result, and also when no apis were added (the loop
     * never runs), so no dialog is shown then.
     */
    private boolean isAllCached() {
        for (AbstractApi api : apis) {
            if (api.getCachedResultWithTryCatch() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called by FinishCounterCallback; the activity is held only weakly, so it may already be
     * gone, in which case the dismissal is skipped but the callback still runs.
     */
    final void onFinish() {
        FbActivity activity = activityRef.get();
        if (activity != null && dialogClass != null && progressDialogShowing &&
                !activity.getContextDelegate().isActivityDestroyed()) {
            activity.getContextDelegate().dismissDialog(dialogClass);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    protected abstract Class<? extends FbProgressDialogFragment> getLoadingDialogClass();
}
