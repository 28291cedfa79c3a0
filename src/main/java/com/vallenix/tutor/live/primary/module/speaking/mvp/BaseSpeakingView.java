/*
 * Base speaking view. It finds the status-bar container and progress bar inside the given
 * container view and builds a SpeakingStatusViewHolder through ViewFactory from a ViewStub and a
 * ready callback that forwards to onHolderReady. show makes the holder's view the only visible
 * child of the status bar besides the progress bar, unless the presenter reports a rank showing.
 * hide only touches the holder once it is initialized. Dialog factories return null, and card,
 * score and progress callbacks are empty for subclasses.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.app.Dialog;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.vallenix.tutor.live.common.container.ViewFactory;
import com.vallenix.tutor.live.module.speaking.SpeakingScore;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseSpeakingView implements SpeakingContract.SpeakingView {
    protected SpeakingContract.SpeakingPresenter presenter;
    protected SpeakingStatusViewHolder statusViewHolder;
    protected ProgressBar progressBar;
    /**
     * Reset to null by hideStatus; no other code in this class reads it.
     */
    protected Boolean lastVisible = null;
    private View rootView;
    private FrameLayout statusBarContainer;

    public BaseSpeakingView(View containerView) {
        rootView = containerView;
        statusBarContainer = (FrameLayout) containerView.findViewById(com.vallenix.tutor.live.LiveResources.IdRes.status_bar_container);
        progressBar = (ProgressBar) containerView.findViewById(com.vallenix.tutor.live.LiveResources.IdRes.live_speaking_progressbar);
        // The list passes the view stub first and the ready block second.
        statusViewHolder = ViewFactory.create(SpeakingStatusViewHolder.class, new ArrayList<Object>() {
            {
                add((ViewStub) rootView.findViewById(com.vallenix.tutor.live.LiveResources.IdRes.live_p_speaking_view_stub));
                add(new Function1<SpeakingStatusViewHolder, Unit>() {
                    @Override
                    public Unit invoke(SpeakingStatusViewHolder holder) {
                        BaseSpeakingView.this.onHolderReady(holder);
                        return null;
                    }
                });
            }
        });
    }

    protected void onHolderReady(SpeakingStatusViewHolder holder) {

    }

    @Override
    public void setPresenter(SpeakingContract.SpeakingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hide() {
        hideStatus();
    }

    protected void show() {
        // Needs setPresenter to have run; while a rank shows, nothing changes.
        if (presenter.isShowingRank()) {
            return;
        }
        if (statusBarContainer != null) {
            // Children are compared by identity, so every other status-bar child is set to GONE,
            // while the speaking view and progress bar are left as they are.
            for (int i = 0; i < statusBarContainer.getChildCount(); i++) {
                View childView = statusBarContainer.getChildAt(i);
                if (childView != statusViewHolder.getContainerView() && childView != progressBar) {
                    childView.setVisibility(View.GONE);
                }
            }
        }
        setViewVisibility(statusViewHolder.getContainerView(), View.VISIBLE);
    }

    protected void hideStatus() {
        lastVisible = null;
        // Before the holder is initialized, hiding only resets lastVisible.
        if (statusViewHolder.isInitialized()) {
            setViewVisibility(statusViewHolder.getContainerView(), View.GONE);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        // A null view or an unchanged visibility returns early, so clearAnimation runs only on a
        // real change.
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
        view.clearAnimation();
    }

    @Override
    public Dialog createLoadingDialog() {
        return null;
    }

    @Override
    public Dialog createResultErrorDialog(final long cardId, final String errorMsg) {
        return null;
    }

    @Override
    public Dialog createSubmitErrorDialog(final long cardId, final String errorMsg) {
        return null;
    }

    @Override
    public Dialog createPermissionDialog() {
        return null;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onCardChanged(long cardId) {
        // 需要继承
    }

    @Override
    public void onScoreReceived(SpeakingScore score) {
        // 需要继承
    }

    @Override
    public void onSpeakingStop() {
        // 需要继承
    }

    @Override
    public void onSpeakingReset() {
        // 需要继承
    }

    @Override
    public void onSubmitStart() {
        // 需要继承
    }

    @Override
    public void onSpeakingProgress(int progress) {
        // 需要继承
    }

    @Override
    public void onSubmitReset() {
        // 需要继承
    }

    @Override
    public void release() {
        // 需要继承
    }
}
