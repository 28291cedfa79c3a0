/*
 * Shows an enter-room overlay that lists status texts one at a time while a step progress view
 * advances. addEntry queues each distinct text, and each added item's short animation pulls the
 * next queued text when it ends, so items appear in arrival order with a pause between them.
 * shownCount marks the next unshown text in pendingItems, and idle is false while that chain runs.
 * onEnterRoomFinished hides the overlay at once if idle, otherwise once the queue drains, with a
 * 2-second fallback posted on the main-thread handler.
 */
package com.vallenix.tutor.live.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.helper.AspectRatio;
import com.vallenix.tutor.live.helper.AspectRatioHelper;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowContract.EnterRoomStatusMsg;
import com.vallenix.tutor.live.ui.widget.EnterRoomProgressView;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入直播间提示UI
 */
public abstract class LectureEnterRoomFlowView {

    private final View rootView;
    private final EnterRoomProgressView progressView;
    private final ImageView backButton;
    private final ViewGroup flowContainer;
    private final ImageView monkeyView;
    private final AnimationDrawable monkeyAnimation;

    /**
     * Index into pendingItems of the next text to display; every text before it has already been
     * added to the container.
     */
    private int shownCount = 0;
    /**
     * True when no item animation is running; it starts true so the first addEntry displays its
     * text at once.
     */
    private boolean idle = true;
    /**
     * Set by onEnterRoomFinished so the animation chain hides the view as soon as the last queued
     * item has shown.
     */
    private boolean dismissRequested = false;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every distinct status text received since the last reset, in arrival order; it is also what
     * addEntry checks for duplicates.
     */
    private List<String> pendingItems = new ArrayList<>();

    public abstract void onBackPressed();

    public abstract void onFlowHidden();

    /**
     * The monkey view's background must be an AnimationDrawable or the cast fails; it starts
     * looping as soon as the view is built.
     */
    public LectureEnterRoomFlowView(View rootView, boolean is16by9) {
        this.rootView = rootView;
        backButton = (ImageView) rootView.findViewById(R.id.live_back_enter_room);
        flowContainer = (ViewGroup) rootView.findViewById(R.id.live_enter_room_flow);
        progressView = (EnterRoomProgressView) rootView.findViewById(R.id.live_enter_room_progress_view);
        alignWidthToRatio(rootView, is16by9);
        monkeyView = (ImageView) rootView.findViewById(R.id.live_animation_monkey);
        monkeyAnimation = (AnimationDrawable) monkeyView.getBackground();
        monkeyAnimation.start();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @LiveAspect.AvoidFastClick
            public void onClick(View v) {
                LectureEnterRoomFlowView.this.onBackPressed();
            }
        });
    }

    // this can make the content centered if the root view match_parent and the content wrap_content
    private void alignWidthToRatio(final View root, final boolean is16by9) {
        // rootView must already have a parent, since its tree observer is used to wait for layout.
        final View parent = (View) root.getParent();
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Waits for the first layout pass that gives the parent a width, removes itself so
                // it runs once, then sets both side spacers to the aspect-ratio offset and only
                // then reveals the flow container.
                if (parent.getWidth() > 0) {
                    parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int w = AspectRatioHelper.getLeftOffset((Activity) rootView.getContext(),
                            is16by9 ? AspectRatio.W16H9 : AspectRatio.W17H9);
                    root.findViewById(R.id.leftMargin).getLayoutParams().width = w;
                    root.findViewById(R.id.rightMargin).getLayoutParams().width = w;
                    flowContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onEnterRoomFinished() {
        dismissRequested = true;
        if (idle) {
            hideRootView();
        }
        // The fallback is posted on every call, so the overlay goes away within 2 seconds even if
        // the animation chain never reaches its end.
        scheduleGuaranteeDismiss();
    }

    private void scheduleGuaranteeDismiss() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only logs when the fallback actually had to hide the view, i.e. the normal path
                // had not already done so.
                if (rootView.getVisibility() != View.GONE) {
                    hideRootView();
                    UrlLogFactory.fromUrl("LectureEnterRoomFlowView/guaranteeDismiss").dispatch();
                }
            }
        }, 2000);
    }

    private void hideRootView() {
        // Both the chain and the fallback can call this, and the GONE check makes onFlowHidden
        // fire only once per hide.
        if (rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
            onFlowHidden();
        }
    }

    public void finishProgress() {
        progressView.pause();
    }

    /**
     * animate the item added to the container
     */
    private void animateItemIn(TextView tv) {
        // Alpha goes from 1 to 1, so the 50 ms animation changes nothing visible and only spaces
        // items apart.
        final Animator fadeIn = ObjectAnimator.ofFloat(tv, View.ALPHA, 1F, 1F);
        fadeIn.setDuration(50);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When an item finishes, the next queued text is shown and idle stays false; only
                // an empty queue sets idle and completes a pending dismiss.
                if (shownCount < pendingItems.size()) {
                    addFlowItem(pendingItems.get(shownCount++));
                } else {
                    idle = true;
                    if (dismissRequested) {
                        hideRootView();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                idle = false;
            }
        });
        fadeIn.start();
    }

    /**
     * idle is left as is, so an animation still running will continue from index 0 of the cleared
     * list when it ends.
     */
    public void reset() {
        flowContainer.removeAllViews();
        pendingItems.clear();
        shownCount = 0;
        dismissRequested = false;
        progressView.reset();
    }

    public void addEntry(EnterRoomStatusMsg msg) {
        // A repeated text is ignored completely, including its step update on the progress view.
        if (!pendingItems.contains(msg.getText())) {
            pendingItems.add(msg.getText());
            if (msg.isDone()) {
                progressView.finishStep(msg.getStep());
            } else {
                progressView.startStep(msg.getStep());
            }
            // If a chain is running, the new text is left in the queue and the current animation's
            // end callback picks it up.
            if (idle) {
                addFlowItem(pendingItems.get(shownCount++));
            }
        }
    }

    private void addFlowItem(String text) {
        // Inflated without a parent, so the item gets the container's default layout params when
        // added.
        TextView tv = (TextView) View.inflate(rootView.getContext(), R.layout.live_enter_room_item, null);
        tv.setText(text);
        animateItemIn(tv);
        flowContainer.addView(tv);
    }
}
