/*
 * Shows the replay-version dialogs inside an activity that it holds only through a weak reference.
 * Each dialog is drawn by ReplayVersionChecker with button callbacks taken from the presenter, so
 * the presenter decides what happens when the user taps a button.
 */
package com.vallenix.tutor.live.module.replaycheckversion;

import android.app.Activity;

import com.vallenix.tutor.live.helper.ReplayVersionChecker;
import com.vallenix.tutor.live.module.replaycheckversion.ReplayVersionContract.ReplayVersionView;

import java.lang.ref.WeakReference;

/**
 * activitiy 里的view实现.
 *
 */

public class ActivityReplayVersionView implements ReplayVersionView {

    private WeakReference<Activity> activityRef;
    private ReplayVersionPresenter presenter;
    public ActivityReplayVersionView(Activity activity, ReplayVersionPresenter presenter) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.presenter = presenter;
    }

    @Override
    public void showVersionError(int cacheVersion, boolean onlyLowCacheDialog) {
        // The onlyLowCacheDialog flag forces the low-cache dialog even for a version of 0 or less.
        // Otherwise a version of 0 shows the data-error dialog and a version of 3 shows the
        // low-cache dialog.
        if (onlyLowCacheDialog) {
            ReplayVersionChecker.showLowCacheVersionDialog(activityRef.get(), presenter.getErrorDialogCallback());
            return;
        }
        if (cacheVersion <= 0) {
            ReplayVersionChecker.showDataErrorDialog(activityRef.get(), presenter.getErrorDialogCallback());
        } else {
            ReplayVersionChecker.showLowCacheVersionDialog(activityRef.get(), presenter.getErrorDialogCallback());
        }
    }

    @Override
    public void showNotSupportDialog() {
        ReplayVersionChecker.showNotSupportReplayDialog(activityRef.get(), presenter.getNotSupportPlayDialog());
    }

    @Override
    public void release() {

    }
}
