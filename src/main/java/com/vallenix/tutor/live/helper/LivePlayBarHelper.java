/*
 * Drives a player's top and bottom control bars. It slides them in or out with a combined
 * translate and fade, hides them again five seconds after showBars, and switches the bottom bar
 * between camera and message controls and an exercise panel. The exerciseShowing flag links these
 * paths: while it is set, hideBars leaves the bottom bar up, and enterExerciseMode keeps the
 * bottom bar shown with the top bar hidden. Time and progress go to the timer widget, and answers
 * are read back from the exercise widget.
 */
package com.vallenix.tutor.live.helper;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.ViewIds;
import com.vallenix.tutor.live.common.util.ViewFinder;
import com.vallenix.tutor.live.data.question.Question;
import com.vallenix.tutor.live.ui.widget.ExerciseBarWidget;
import com.vallenix.tutor.live.ui.widget.TimeBarWidget;

import java.util.List;

public final class LivePlayBarHelper implements Runnable {
    /**
     * Shared by every slide in and out, so each transition lasts 250 ms.
     */
    private static long animationDuration = 250L;
    public boolean compact;
    private boolean exerciseShowing = false;
    /**
     * Built on the constructing thread's Looper, so auto-hide runs on that thread; the helper
     * itself is the Runnable that gets posted.
     */
    private Handler handler = new Handler();
    public TimeBarWidget timerWidget;
    public ExerciseBarWidget exerciseWidget;
    private ViewFinder topPanel;
    private ViewFinder bottomPanel;

    public LivePlayBarHelper(View topBar, View bottomBar) {
        this.topPanel = ViewFinder.of(topBar);
        this.bottomPanel = ViewFinder.of(bottomBar);
        this.timerWidget = new TimeBarWidget(bottomBar);
        this.exerciseWidget = new ExerciseBarWidget(bottomBar);
        // Starts by sliding both bars out, so the first visible state comes from showBars or
        // enterExerciseMode.
        hideBars();
    }

    public final void updateTime(long time, long duration) {
        this.timerWidget.updateTime(time, duration);
    }

    public final void updateProgress(long progress, long duration) {
        this.timerWidget.updateProgress(progress, duration);
    }

    public final void setPageNumber(String number) {
        this.bottomPanel.setText(ViewIds.live_page_number, number);
    }

    public final void setCameraVisible(boolean visible) {
        // Leaves exercise mode first, so the bars hide and the bottom bar is no longer pinned
        // before its controls are swapped back.
        exitExerciseMode();
        // 8 is GONE and 0 is VISIBLE: the exercise action is removed, the camera control follows
        // the flag, and the message control is shown.
        this.bottomPanel.setVisibility(ViewIds.live_excise_action, 8).setVisibility(ViewIds.live_camera, visible ? 0 : 8)
                .setVisibility(ViewIds.live_message, 0);
        TextView pageNumber = (TextView) this.bottomPanel.findView(ViewIds.live_page_number);
        // 17 is Gravity.CENTER.
        pageNumber.setGravity(17);
        if (pageNumber.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) pageNumber.getLayoutParams()).weight = this.compact ? 0.0f : 1.0f;
        }
    }

    public final void showExercise(Question question, int duration, int questionNum) {
        // The reverse of the swap in setCameraVisible: the exercise action is shown and the camera
        // and message controls are removed.
        this.bottomPanel.setVisibility(ViewIds.live_excise_action, 0).setVisibility(ViewIds.live_camera, 8)
                .setVisibility(ViewIds.live_message, 8);
        this.exerciseWidget.bind(question, duration, questionNum, false);
        enterExerciseMode();
    }

    public final List<Integer> getAnswers() {
        return this.exerciseWidget.getAnswers();
    }

    public final void enterExerciseMode() {
        this.exerciseShowing = true;
        // The bottom bar rises from below only if it is hidden, and the top bar is slid away; no
        // auto-hide is scheduled on this path.
        if (this.bottomPanel.root.getVisibility() != 0) {
            slideIn(this.bottomPanel.root, Direction.up);
        }
        if (this.topPanel.root.getVisibility() == 0) {
            slideOut(this.topPanel.root, Direction.up);
        }
    }

    public final void exitExerciseMode() {
        if (this.exerciseShowing) {
            // The flag is cleared before hideBars, so the bottom bar is no longer exempt and
            // slides out with the top bar.
            this.exerciseShowing = false;
            hideBars();
        }
    }

    public final void toggleBars() {
        // Only the top bar's visibility decides. In exercise mode the top bar is hidden, so a
        // toggle shows both bars.
        if (this.topPanel.root.getVisibility() == 0) {
            hideBars();
        } else {
            showBars();
        }
    }

    public final void hideBars() {
        View topBar = this.topPanel.root;
        View bottomBar = this.bottomPanel.root;
        // If either root is null, nothing animates.
        if (topBar != null && bottomBar != null) {
            if (topBar.getVisibility() == 0) {
                slideOut(topBar, Direction.up);
            }
            // The bottom bar stays visible while an exercise is shown
            if (!this.exerciseShowing && bottomBar.getVisibility() == 0) {
                slideOut(bottomBar, Direction.down);
            }
        }
    }

    public final void showBars() {
        View topBar = this.topPanel.root;
        View bottomBar = this.bottomPanel.root;
        if (topBar != null && bottomBar != null) {
            // A bar animates only when it is not VISIBLE, so repeated calls don't replay a slide,
            // but the auto-hide timer restarts on every call.
            if (topBar.getVisibility() != 0) {
                slideIn(topBar, Direction.down);
            }
            if (bottomBar.getVisibility() != 0) {
                slideIn(bottomBar, Direction.up);
            }
            scheduleAutoHide();
        }
    }

    public final void scheduleAutoHide() {
        if (this.handler != null) {
            // Removing the pending callback first restarts the countdown instead of stacking
            // hides. For example, showBars at 0 s and again at 3 s hides the bars at 8 s.
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, 5000);
        }
    }

    public final void cancelAutoHide() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this);
        }
    }

    @Override
    public final void run() {
        // Fired by the delayed post. It goes through hideBars, so an exercise keeps the bottom bar
        // up.
        hideBars();
    }

    private static void slideIn(View view, Direction direction) {
        if (view != null) {
            // true makes the children share the set's interpolator. For a view 120 px tall, up
            // moves from +120 to 0 (rising from below) and down from -120 to 0 (dropping from
            // above); an unlaid-out view has height 0, so only the fade shows.
            AnimationSet animations = new AnimationSet(true);
            switch (direction) {
                case up:
                    animations.addAnimation(new TranslateAnimation(0.0f, 0.0f, (float) view.getHeight(), 0.0f));
                    break;
                case down:
                    animations.addAnimation(new TranslateAnimation(0.0f, 0.0f, (float) (view.getHeight() * -1), 0.0f));
                    break;
            }
            // The view is made visible before the animation starts, so it is drawn while sliding
            // in.
            view.setVisibility(0);
            if (!animations.getAnimations().isEmpty()) {
                animations.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                animations.setDuration(animationDuration);
                view.startAnimation(animations);
            }
        }
    }

    private static void slideOut(View view, Direction direction) {
        if (view != null) {
            AnimationSet animations = new AnimationSet(true);
            switch (direction) {
                case up:
                    // Up ends at minus the height and down at plus the height; for 120 px, that is
                    // -120 and +120.
                    animations.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (view.getHeight() * -1)));
                    break;
                case down:
                    animations.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) view.getHeight()));
                    break;
            }
            // 4 is INVISIBLE, which keeps the view's layout size, so getHeight still gives the
            // right distance for the next slide in.
            view.setVisibility(4);
            if (!animations.getAnimations().isEmpty()) {
                animations.addAnimation(new AlphaAnimation(1.0f, 0.0f));
                animations.setDuration(animationDuration);
                view.startAnimation(animations);
            }
        }
    }

    public enum Direction {
        up,
        down
    }
}
