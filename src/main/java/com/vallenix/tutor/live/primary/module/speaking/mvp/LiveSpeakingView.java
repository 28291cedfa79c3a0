/*
 * Drives the live speaking status widget: a round background that widens into a bar, a mic icon, a
 * volume meter, submit layers, an optional progress bar and confirm dialogs. The presenter calls
 * the callbacks below, and most of them first restore a known layout with resetViews before they
 * show, dim or animate the status. While progressStarted is true, a Handler loop polls
 * presenter.getSpeakingProgress about every 10 ms. A tap on the submit container goes through
 * SubmitClickListener, which later calls animateStatus(false). The two error dialogs share the
 * dialogShowing flag, and the loading and permission dialogs are reused while they are still
 * showing.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.module.speaking.SpeakingScore;
import com.bramenia.android.common.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveSpeakingView extends BaseSpeakingView {
    /**
     * Set once by the constructor; when false, startProgress and hideProgress leave the progress
     * bar untouched.
     */
    private boolean progressEnabled;
    /**
     * True from startProgress until hideProgress. It blocks a second polling loop and ends
     * progressRunnable's loop.
     */
    private boolean progressStarted;

    /**
     * Collapsed width and height of the background circle; animateStatus animates the width from
     * this to statusWidth while the height stays at this value.
     */
    private static final int statusBgSize = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_p_speaking_status_bg_size);
    private static final int statusWidth = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_p_speaking_status_width);

    /**
     * Created with no looper argument, so progressRunnable runs on the looper of the thread that
     * builds this view.
     */
    private Handler handler = new Handler();
    /**
     * The loading and permission dialogs are cached so that their create methods hand back the
     * same instance while it is still showing.
     */
    private Dialog loadingDialog;
    private Dialog errorDialog;
    private Dialog permissionDialog;
    /**
     * Only one error dialog at a time: set when either error dialog is created, and cleared when
     * its button is pressed or when onSubmitStart dismisses it.
     */
    private boolean dialogShowing = false;

    /**
     * Posted 2000 ms after onSpeakingReset. resetViews removes it, so a stop or card change within
     * those 2 s leaves submit disabled.
     */
    private Runnable enableSubmitRunnable = new Runnable() {
        @Override
        public void run() {
            statusViewHolder.getSubmitContainerView().setEnabled(true);
        }
    };
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop goes on only while the last secondary progress is above 0 and
            // progressStarted holds. A 0 from the presenter, or hideProgress, ends it and drops
            // any pending copy.
            if (progressBar.getSecondaryProgress() > 0 && progressStarted) {
                progressBar.setSecondaryProgress(presenter.getSpeakingProgress());
                handler.postDelayed(progressRunnable, 10);
            } else {
                handler.removeCallbacks(progressRunnable);
            }
        }
    };

    public LiveSpeakingView(View container, boolean progress) {
        super(container);
        this.progressEnabled = progress;
    }

    @Override
    protected void onHolderReady(SpeakingStatusViewHolder statusViewHolder) {
        // The listener keeps this view so that the tap handler can reach the presenter and call
        // animateStatus.
        statusViewHolder.getSubmitContainerView().setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onCardChanged(long currCardId) {
        TagLogger.info("onSpeakingInit ");
        // A new card clears the status, the layout and the progress bar, so nothing carries over
        // from the last card.
        hideStatus();
        resetViews();
        hideProgress();
    }

    @Override
    public void onSpeakingStop() {
        // Leaves the widget shown but dimmed: submit background and mic at half alpha, loading
        // layer hidden and submit disabled until onSpeakingReset.
        super.onSpeakingStop();
        TagLogger.info("onSpeakingStart ");
        resetViews();
        hideStatus();
        hideProgress();

        show();

        statusViewHolder.getSubmitBgView().setAlpha(0.5f);
        statusViewHolder.getMicPhoneView().setAlpha(0.5f);
        statusViewHolder.getSubmitLoadingView().setAlpha(0);
        statusViewHolder.getSubmitContainerView().setEnabled(false);
    }

    @Override
    public void onSpeakingReset() {
        TagLogger.info("onPlayDiFinish ");
        show();
        // Undoes onSpeakingStop: it expands the status, starts progress, restores full alpha and
        // enables submit only after a 2 s delay.
        animateStatus(true);
        startProgress();
        statusViewHolder.getSubmitBgView().setAlpha(1.0f);
        statusViewHolder.getMicPhoneView().setAlpha(1.0f);
        statusViewHolder.getSubmitContainerView().postDelayed(enableSubmitRunnable, 2000);
    }

    @Override
    public void onScoreReceived(SpeakingScore result) {
        TagLogger.info("onSpeakingResult starCount" + result.getStarCount() + " Score " + result.getScore());
        hideStatus();
        resetViews();
        // The status collapses but progress keeps going; startProgress does nothing if the loop is
        // already running.
        startProgress();
    }

    @Override
    public void onSpeakingProgress(int volumeLevel) {
        statusViewHolder.getVolumeView().setVolumeValue(volumeLevel);
    }

    @Override
    public void hide() {
        TagLogger.info("onSpeakingClose");
        resetViews();
        super.hide();
        hideProgress();
    }

    @Override
    public void onSubmitReset() {
        super.onSubmitReset();
        // lastVisible stays null until animateStatus first runs, so nothing collapses before the
        // status has ever been expanded.
        if (lastVisible != null)
            animateStatus(false);
    }

    public void hideProgress() {

        if (progressEnabled) {
            progressBar.setVisibility(View.GONE);
            progressStarted = false;
            handler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public Dialog createResultErrorDialog(final long cardId, String className) {
        Dialog result = null;
        if (dialogShowing) {
            return null;
        }
        hideStatus();
        resetViews();
        dialogShowing = true;
        result = errorDialog = createDialog(String.format("网络连接导致%s获取结果失败", className), "重新获取", new ActionCallback() {
            @Override
            public void run() {
                dialogShowing = false;
                presenter.onGetResultErrorDialogShown(cardId);
            }
        });
        return result;
    }

    @Override
    public Dialog createSubmitErrorDialog(final long cardId, String className) {
        Dialog result = null;
        if (dialogShowing) {
            return null;
        }
        hideStatus();
        resetViews();
        dialogShowing = true;
        result = errorDialog = createDialog(String.format("网络异常导致%s连接失败", className), "再读一遍", new ActionCallback() {
            @Override
            public void run() {
                dialogShowing = false;
                presenter.onSubmitErrorDialogShown(cardId);
            }
        });
        return result;
    }

    @Override
    public Dialog createPermissionDialog() {
        // A dialog that was already dismissed is replaced by a new one. It has no callback, so the
        // button only dismisses it.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return permissionDialog;
        }
        return permissionDialog = createDialog("没有听到你的声音，\n请靠近麦克风或大声一点", "我知道了", null);
    }

    @Override
    public Dialog createLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return loadingDialog;
        }
        return loadingDialog = createDialog("麦克风启动失败", "我知道了", null);
    }

    @Override
    public void onSubmitStart() {
        // errorDialog keeps its reference but the flag is cleared so that a new error dialog can
        // be created. loadingDialog is nulled, so the next createLoadingDialog always builds a new
        // one.
        if (errorDialog != null) {
            errorDialog.dismiss();
            dialogShowing = false;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Builds a confirm dialog with the given text and button label, shows it at once and returns
     * it, or returns null if the container has no Context. The button dismisses the dialog before
     * it runs the callback, if there is one.
     */
    private Dialog createDialog(String tip, String confirm, final ActionCallback callback) {
        if (statusViewHolder.getContainerView().getContext() == null) {
            return null;
        }
        Dialog dialog = DialogHelper.createConfirmDialog(statusViewHolder.getContainerView().getContext()).setDescription(tip).setPositiveButton(new Function1<DialogInterface, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                if (callback != null) {
                    callback.run();
                }
                return Unit.INSTANCE;
            }
        }, confirm).create();
        dialog.show();
        return dialog;
    }

    private void startProgress() {
        TagLogger.info("startProgressView");
        // Example: duration 30000 and progress 1200 set the bar's max to 30000 and its secondary
        // progress to 1200, and the first poll comes 10 ms later. A starting progress of 0 ends
        // the loop on that first poll.
        if (!progressEnabled || progressStarted) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(presenter.getSpeakingDuration());
        progressBar.setSecondaryProgress(presenter.getSpeakingProgress());
        progressStarted = true;
        handler.postDelayed(progressRunnable, 10);
    }

    /**
     * Restores the collapsed state that animateStatus starts from: a square background, the mic
     * opaque, the volume, loading and mid circle hidden, the submit background opaque, and any
     * pending submit enable cancelled.
     */
    private void resetViews() {
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams)statusViewHolder.getBgCircleView().getLayoutParams();
        bgParams.height = bgParams.width = statusBgSize;
        statusViewHolder.getBgCircleView().setLayoutParams(bgParams);
        statusViewHolder.getMicPhoneView().setAlpha(1);
        statusViewHolder.getVolumeView().setAlpha(0.0f);

        statusViewHolder.getSubmitLoadingView().setAlpha(0.0f);
        statusViewHolder.getSubmitMidCircleView().setAlpha(0.0f);
        statusViewHolder.getSubmitBgView().setAlpha(1.0f);
        statusViewHolder.getSubmitContainerView().removeCallbacks(enableSubmitRunnable);
    }

    /**
     * With true it widens the background, fades in the mid circle and the volume meter and fades
     * out the mic. With false it plays the same kind of animators backward to collapse.
     */
    void animateStatus(final boolean visible) {
        // Repeated calls with the same value are skipped. The first call always runs because
        // lastVisible is still null.
        if (lastVisible != null && visible == lastVisible) {
            return;
        }
        lastVisible = visible;
        ValueAnimator bgValueAnim = ValueAnimator.ofInt(statusBgSize, statusWidth);
        bgValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) statusViewHolder.getBgCircleView().getLayoutParams();
                bgParams.width = (Integer) animation.getAnimatedValue();
                bgParams.height = statusBgSize;
                statusViewHolder.getBgCircleView().setLayoutParams(bgParams);
            }
        });

        ObjectAnimator subMidCircleAnim =
                ObjectAnimator.ofFloat(statusViewHolder.getSubmitMidCircleView(), "alpha", 0.0f, 1.0f);
        subMidCircleAnim.setDuration(40);

        ObjectAnimator micBigPhoneAnim =
             ObjectAnimator.ofFloat(statusViewHolder.getMicPhoneView(), "alpha", 1.0f, 0.0f);
        micBigPhoneAnim.setDuration(40);

        ObjectAnimator volAnimator =
                ObjectAnimator.ofFloat(statusViewHolder.getVolumeView(), "alpha", 0.0f, 1.0f);
        volAnimator.setDuration(50);
        if (visible) {
            volAnimator.setStartDelay(170);
        }
        statusViewHolder.getSubmitLoadingView().setAlpha(0.0f);
        ObjectAnimator subLoadingAnim =
                ObjectAnimator.ofFloat(statusViewHolder.getSubmitLoadingView(), "alpha", 1.0f, 0.0f);
        subLoadingAnim.setDuration(40);

        ObjectAnimator subBgAnimator =
                 ObjectAnimator.ofFloat(statusViewHolder.getSubmitBgView(), "alpha", 0.0f, 1.0f);
        subBgAnimator.setDuration(40);

        AnimatorSet set = new AnimatorSet();
        // AnimatorSet.setDuration applies to every child, so the 40 and 50 ms durations become 250
        // ms inside the set. The volume meter's 170 ms start delay still applies when visible.
        set.setDuration(250);

        if (visible) {
            set.play(bgValueAnim).with(volAnimator).with(subMidCircleAnim).with(micBigPhoneAnim);
            set.start();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AnimatorSet.reverse() 需要 API 26
            set.play(bgValueAnim).with(volAnimator).with(subLoadingAnim).with(subBgAnimator).with(subMidCircleAnim);
            // Played in reverse, the width shrinks from statusWidth to statusBgSize, the volume
            // meter, mid circle and submit background fade out, and the loading layer fades from 0
            // to 1.
            set.reverse();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        } else {
            // These animators never join the set here, so each one reverses with its own duration:
            // 40 or 50 ms, and ValueAnimator's default 300 ms for the width.
            bgValueAnim.reverse();
            bgValueAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            volAnimator.reverse();
            subLoadingAnim.reverse();
            subMidCircleAnim.reverse();
            subBgAnimator.reverse();
        }
    }
}
