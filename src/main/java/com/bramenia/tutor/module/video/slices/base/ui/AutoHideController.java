/*
 * Fades a group of player controls in and out together and hides them again a fixed time after
 * each show. The top bar's visibility decides whether toggle shows or hides. show fades in each
 * registered View and posts this Runnable on a Handler; its run() calls hide. hide fades the views
 * out, sets GONE on VisibilityListener entries, dismisses dialogs and cancels any pending
 * auto-hide.
 */
package com.bramenia.tutor.module.video.slices.base.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bramenia.tutor.module.video.slices.base.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动隐藏控制器
 */
public class AutoHideController implements Runnable {
    /**
     * 需要自动隐藏的控件
     */
    private List<Object> controls = new ArrayList<>();
    /**
     * new Handler() binds to the Looper of the thread that builds the controller, so construction
     * needs a Looper thread, and run() later executes on that thread.
     */
    private Handler handler = new Handler();
    private View topBar, bottomBar;
    private boolean keepProgressVisible;

    /**
     * A null view is skipped by addControl, so a layout without a progress strip can pass null.
     */
    public AutoHideController(View topBar, View bottomBar, View videoProgressStrip) {
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        addControl(videoProgressStrip);
        addControl(topBar);
        addControl(bottomBar);
    }

    /**
     * Entries are compared with equals, so a control added twice is animated only once. show and
     * hide act only on Views, VisibilityListeners and DialogInterfaces; any other object stays in
     * the list and is ignored.
     */
    public void addControl(Object object) {
        if (object == null) {
            return;
        }
        if (!controls.contains(object)) {
            controls.add(object);
        }
    }

    private boolean isTopBarVisible() {
        return topBar.getVisibility() == View.VISIBLE;
    }


    /**
     * Only the top bar's state is checked, so other controls that are hidden or shown separately
     * do not change which way this goes.
     */
    public void toggle() {
        if (isTopBarVisible()) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        // The loop runs over an array copy, so addControl called during the loop cannot throw
        // ConcurrentModificationException. Non-View entries are not shown here; they are only
        // acted on in hide.
        for (Object view : controls.toArray()) {
            if (view instanceof View) {
                View controlView = (View) view;
                if (controlView.getId() == R2.ViewIds.videoProgressStrip && keepProgressVisible) {
                    continue;
                }
                animateVisibility(controlView, true);
            }
        }
        // Each show restarts the countdown, so controls stay up for the full delay after the
        // latest show.
        scheduleHide();
    }

    public void hide() {
        for (Object view : controls.toArray()) {
            if (view instanceof View) {
                animateVisibility((View) view, false);
            } else if (view instanceof VisibilityListener) {
                ((VisibilityListener) view).setVisibility(View.GONE);
            } else if (view instanceof DialogInterface) {
                ((Dialog) view).dismiss();
            }
        }
        // Clears a pending run() so a manual hide is not followed by a second, redundant hide.
        cancelHide();
    }


    public void scheduleHide() {
        Handler h = handler;
        if (h == null) {
            return;
        }
        // Removing first keeps at most one pending hide, timed from the latest call.
        h.removeCallbacks(this);
        handler.postDelayed(this, getAutoHideDelay());
    }

    public void cancelHide() {
        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(this);
        }
    }


    @Override
    public void run() {
        hide();
    }

    private void animateVisibility(final View target, final boolean visible) {
        // A view already in the requested state gets no new fade.
        if (visible && target.getVisibility() == View.VISIBLE
                || !visible && target.getVisibility() != View.VISIBLE) {
            return;
        } else {
            if (visible) {
                // The view must be visible before a fade-in starts or the animation would not be
                // drawn.
                target.setVisibility(View.VISIBLE);
            }
        }
        AlphaAnimation animation = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
        animation.setDuration(getFadeDuration());
        animation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade only changes drawn alpha; the real visibility is set here once it ends,
                // and a fade-out ends at GONE.
                target.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.clearAnimation();
        target.startAnimation(animation);
    }

    /**
     * Delay in milliseconds, 3000 by default; subclasses may override it.
     */
    protected long getAutoHideDelay() {
        return 3000L;
    }

    public int getFadeDuration() {
        return 300;
    }

    public interface VisibilityListener {
        void setVisibility(int visibility);
    }
}
