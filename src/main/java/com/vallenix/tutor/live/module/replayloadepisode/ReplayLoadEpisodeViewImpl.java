/*
 * Shows the replay loading state and its dialogs inside an activity held by a weak reference. Each
 * dialog method returns quietly if the activity is gone or finishing. The fetch-error dialog is
 * handled here, either retrying through the presenter or finishing the activity. The not-supported
 * and update dialogs take their buttons from callbacks the presenter supplies. Loading visibility
 * is forwarded to the play bar passed to the constructor.
 */
package com.vallenix.tutor.live.module.replayloadepisode;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.module.replayloadepisode.ReplayLoadEpisodeContract.ReplayLoadEpisodePresenter;
import com.vallenix.tutor.live.module.replayloadepisode.ReplayLoadEpisodeContract.ReplayLoadEpisodeView;
import com.vallenix.tutor.live.ui.PlayBar;
import com.bramenia.android.common.util.ResourceUtils;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 回放拉取数据 view
 */

public class ReplayLoadEpisodeViewImpl implements ReplayLoadEpisodeView {

    /**
     * Weak, so this view does not keep a finished activity in memory; every use goes through
     * getActivity.
     */
    private WeakReference<Activity> activityRef;
    /**
     * May be null, in which case setLoadingVisible does nothing.
     */
    private PlayBar loadingView;
    private ReplayLoadEpisodePresenter presenter;
    /**
     * Only the fetch-error dialog is kept here, so a repeated error can close the old dialog
     * before showing a new one.
     */
    private Dialog dialog;

    public ReplayLoadEpisodeViewImpl(Activity activity, ReplayLoadEpisodePresenter presenter, PlayBar
            loadingView) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.presenter = presenter;
        this.loadingView = loadingView;
    }

    @Override
    public void release() {

    }

    @Override
    public void showFetchError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Closing a dialog that is still showing prevents two fetch-error dialogs from stacking
        // when a retry fails again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogHelper.createConfirmDialog(getActivity()).setTitle("回放获取失败").
                setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // Retry asks the presenter to load again; a further failure comes back
                        // here and opens a new dialog.
                        reloadEpisode();
                        return Unit.INSTANCE;
                    }
                }, "重新获取").setNegativeButton(new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // Exit finishes the activity only while it still exists.
                exitPage();
                return Unit.INSTANCE;
            }
        }, "退出").create();
        dialog.show();
    }

    @Override
    public void showNotSupportDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The callback is fetched once so both button handlers and both labels come from the same
        // provider.
        final LiveAndroid.DialogButtonProvider callback = presenter.getFeatureSetDialogCallback();
        DialogHelper.createConfirmDialog(getActivity()).setDescription(ResourceUtils.getString(LiveResources.StringRes
                .live_not_support_play_replay)).setPositiveButton(new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialogInterface) {
                callback.dismissOnOk(dialogInterface);
                return Unit.INSTANCE;
            }
        }, callback.getOkText()).setNegativeButton(new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialogInterface) {
                callback.dismissOnCancel(dialogInterface);
                return Unit.INSTANCE;
            }
        }, callback.getCancelText()).show();

    }

    @Override
    public void showUpdateDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final LiveAndroid.DialogButtonProvider callback = presenter.getNeedReplayUpdateDialogCallback();
        // The prompt is not cancelable, so the user has to choose update or cancel.
        DialogHelper.createConfirmDialog(getActivity()).setDescription("课程资源有升级，为保证良好的课程体验，请更新资源")
                .setCancelable(false)
                .setPositiveButton("更新", true, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        callback.dismissOnOk(dialogInterface);
                        // The dialog is dismissed after the callback returns, whatever the
                        // callback itself did with it.
                        dialogInterface.dismiss();
                        return Unit.INSTANCE;
                    }
                })
                .setNegativeButton("取消", true, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        callback.dismissOnCancel(dialogInterface);
                        dialogInterface.dismiss();
                        return Unit.INSTANCE;
                    }
                }).show();
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        if (loadingView != null) {
            loadingView.setAllVisibility(loadingVisible);
        }
    }

    @Override
    public void loadWebView(boolean isRepair) {
        // The loading view is the room's play bar: it hides while the bundles are replaced (the room shows
        // its updating overlay then) and comes back once the repair has run.
        setLoadingVisible(isRepair);
    }

    private Activity getActivity() {
        // Null when the reference is unset or the activity has been collected; every caller here
        // checks for that.
        return activityRef != null ? activityRef.get() : null;
    }

    private void reloadEpisode() {
        // Does nothing without a presenter, so the retry button then only closes its dialog.
        if (presenter != null) {
            presenter.loadEpisodeReplayInfo();
        }
    }

    private void exitPage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
