/*
 * Slides a content view off the left edge and back by animating translationX. The collapsed state
 * is not stored: it is read from translationX each time, where any negative value means collapsed.
 * Clicks on the toggle button go through ToggleClickListener, which calls the before-toggle
 * listener and then toggle. Toggles during a running animation are ignored, and the animation is
 * cancelled when the content view is detached from the window.
 */
package com.vallenix.tutor.live.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class HorizontalCollapseHelper {

    /**
     * Holds the latest animator; isAnimating checks it to block overlapping toggles, and
     * cancelAnimation sets it back to null.
     */
    private ValueAnimator animator;
    private View contentView;
    private OnStateChangedListener stateListener;
    private OnAnimationStartListener startListener;
    /**
     * Package-private so ToggleClickListener can read it and call it before each toggle.
     */
    OnBeforeToggleListener beforeToggleListener;

    public HorizontalCollapseHelper(View toggleButton, View contentView) {
        this.contentView = contentView;
        if (toggleButton.getVisibility() != View.VISIBLE) {
            toggleButton.setVisibility(View.VISIBLE);
        }
        toggleButton.setOnClickListener(new ToggleClickListener(this));
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                cancelAnimation();
            }
        });
    }


    public void toggle() {
        if (isAnimating()) {
            return;
        }
        // The direction is taken from the state before the animation starts; a collapsed view
        // animates open, and an open view animates closed.
        boolean isCollapsed = isCollapsed();
        animator = createAnimator(contentView, !isCollapsed);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (stateListener != null) {
                    // The state is read again from the final translation. Cancelling the animator
                    // also calls onAnimationEnd, so a detach during an animation reports the state
                    // at the point where it stopped.
                    stateListener.onStateChanged(isCollapsed());
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (startListener != null) {
                    startListener.onAnimationStart2();
                }
            }
        });
        animator.start();
    }

    /**
     * Moves straight to the opposite state without animating, then reports that new state to the
     * state listener.
     */
    public void snapToState() {
        if (isCollapsed()) {
            contentView.setTranslationX(0);
            if (stateListener != null) {
                stateListener.onStateChanged(false);
            }
        } else {
            contentView.setTranslationX(-contentView.getWidth());
            if (stateListener != null) {
                stateListener.onStateChanged(true);
            }
        }
    }

    /**
     * For a 400 px wide view, collapsing animates 0 to -400 and expanding animates -400 to 0. A
     * width of 0, as before layout, gives 0 to 0, so the view never counts as collapsed.
     */
    private ValueAnimator createAnimator(final View target, boolean isCollapse) {
        if (isCollapse) {
            animator = ValueAnimator.ofInt(0, -target.getWidth());
        } else {
            animator = ValueAnimator.ofInt(-target.getWidth(), 0);
        }
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (Integer) animation.getAnimatedValue();
                target.setTranslationX(offset);
            }
        });
        return animator;
    }

    public boolean isCollapsed() {
        // Exactly 0 counts as expanded, so any partial leftward offset already counts as
        // collapsed.
        return contentView.getTranslationX() < 0;
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void cancelAnimation() {
        if (isAnimating()) {
            animator.cancel();
            animator = null;
        }
    }

    public void setStateListener(OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStartListener(OnAnimationStartListener listener) {
        this.startListener = listener;
    }

    public void setBeforeToggleListener(OnBeforeToggleListener beforeToggleListener) {
        this.beforeToggleListener = beforeToggleListener;
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean isCollapse);
    }

    public interface OnAnimationStartListener {
        void onAnimationStart2();
    }

    public interface OnBeforeToggleListener {
        void onBeforeToggle();
    }
}
