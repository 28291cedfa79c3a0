/*
 * Binds the generic context delegate to one FbActivity, so activity starts, the loader manager and
 * the delegating component all come from the wrapped activity. The delegate records its own
 * destruction in onDestroy. isActivityDestroyed combines that flag with the activity's finishing
 * state, so callers can stop work for a screen that is closing.
 */
package com.vallenix.android.common.delegate.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.vallenix.android.common.activity.FbActivity;

/**
 * Delegate for activities: the activity itself is the delegating component, and the delegate
 * remembers when it has been destroyed.
 */
public class FbActivityDelegate<T extends FbActivity> extends FbContextDelegate {

    protected final T activity;
    private boolean activityDestroyed;

    public FbActivityDelegate(T activity) {
        super();
        this.activity = activity;
    }

    @Override
    public T getActivity() {
        return activity;
    }

    @Override
    protected void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected IDelegatable getDelegatingComponent() {
        return activity;
    }

    @Override
    protected void onRestoreSavedInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set only after the superclass teardown has run.
        activityDestroyed = true;
    }

    @Override
    public boolean isActivityDestroyed() {
        // A finishing activity counts as destroyed even before onDestroy has set the flag.
        return activityDestroyed || activity.isFinishing();
    }

    @Override
    public LoaderManager getLoaderManager() {
        return activity.getSupportLoaderManager();
    }

    /**
     * Returns true when the delegate handled the back press; the activity then does nothing more.
     */
    public boolean onBackPressed() {
        return false;
    }
}
