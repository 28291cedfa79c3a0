/*
 * Base for a controller bar whose registered items are shown and hidden as a group: Views fade,
 * VisibilityTarget objects get setVisibility, dialogs are dismissed on hide. show fades the items
 * in (or only the lock view when useLockView is set) and posts this object as a Runnable that
 * hides everything after getAutoHideDelay. hide reverses this and cancels that post. toggle
 * chooses by whether any View item is visible and posts a PlayBarManualToggleEvent on EventBus.
 * The bubble callbacks register a bubble view and start or stop the timer.
 */
package com.vallenix.tutor.live.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放View状态基类
 */

public abstract class PlayBar implements Runnable {

    /**
     * When true, show fades in only lockView, which must have been set first, while hide still
     * acts on every item.
     */
    public boolean useLockView = false;

    /**
     * Created in the constructor with the constructing thread's Looper, so the bar must be built
     * on a Looper thread such as the main thread.
     */
    private Handler handler;

    private boolean enabled = true;

    /**
     * Mixed list of Views, VisibilityTarget objects and dialogs, with no duplicates because
     * addItem checks first.
     */
    private List<Object> items;

    private View lockView;

    private IDebugLog debugLog = FrogLog.createLog("PlayBar");

    public PlayBar() {
        handler = new Handler();
        items = new ArrayList<>();
    }

    public void addItem(Object obj) {
        if (obj != null) {
            if (!items.contains(obj)) {
                if (obj instanceof View) {
                    // A new View takes the group's current state: for example, one added while the
                    // bar is hidden starts GONE.
                    int visibility = hasVisibleItem() ? View.VISIBLE : View.GONE;
                    ((View) obj).setVisibility(visibility);
                }
                items.add(obj);
            }
        }
    }

    /**
     * Removing an item leaves its visibility as it was.
     */
    public void removeItem(Object obj) {
        if (items.contains(obj)) {
            items.remove(obj);
        }
    }

    public void setAllVisibility(boolean vis) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i) instanceof View) {
                if (vis) {
                    ((View) items.get(i)).setVisibility(View.VISIBLE);
                } else {
                    ((View) items.get(i)).setVisibility(View.GONE);
                }
            }
        }
    }

    public void setLockView(View lockView) {
        this.lockView = lockView;
    }

    public boolean hasVisibleItem() {
        for (int i = 0; i < items.size(); ++i) {
            // Only View items report visibility; other items are skipped.
            if (items.get(i) instanceof View && ((View) items.get(i)).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hiding happens before the flag changes; while disabled, show returns early but hide and the
     * timer still work.
     */
    public void setEnabled(boolean enable) {
        if (!enable) {
            hide();
        }
        this.enabled = enable;
    }

    public void toggle() {
        if (hasVisibleItem()) {
            hide();
            EventBus.getDefault().post(new PlayBarManualToggleEvent(false));
        } else {
            show();
            EventBus.getDefault().post(new PlayBarManualToggleEvent(true));
        }
    }

    public void show() {
        if (!enabled) {
            return;
        }

        debugLog.warn("visible");

        if (useLockView) {
            animateVisibility(lockView, true);
        } else {
            // Loops over an array copy, so callbacks that add or remove items cannot disturb the
            // iteration.
            for (Object obj : items.toArray()) {
                if (obj instanceof View) {
                    animateVisibility((View) obj, true);
                } else if (obj instanceof VisibilityTarget) {
                    ((VisibilityTarget) obj).setVisibility(View.VISIBLE);
                }
            }
        }
        // Each show restarts the full delay, so repeated taps keep the bar up.
        scheduleAutoHide();
    }

    public void hide() {
        debugLog.warn("gone");

        // Dialog items are only dismissed here; show never reopens them.
        for (Object obj : items.toArray()) {
            if (obj instanceof View) {
                animateVisibility((View) obj, false);
            } else if (obj instanceof VisibilityTarget) {
                ((VisibilityTarget) obj).setVisibility(View.GONE);
            } else if (obj instanceof DialogInterface) {
                ((Dialog) obj).dismiss();
            }
        }
        cancelAutoHide();
    }

    public void scheduleAutoHide() {
        if (handler == null) {
            return;
        }
        // Removing first keeps at most one pending hide, so the delay counts from the latest call.
        handler.removeCallbacks(this);
        handler.postDelayed(this, getAutoHideDelay());
    }

    public void cancelAutoHide() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    /**
     * A mark bubble shown over the bar goes away with the bar's items.
     */
    public void onBubbleShow(View bubble) {
        addItem(bubble);
    }

    public void onBubbleVisible() {
        show();
    }

    /**
     * A bubble that stays up keeps the bar from hiding by itself.
     */
    public void onBubbleSettled() {
        cancelAutoHide();
    }

    public void onBubbleHidden(View bubble) {
        removeItem(bubble);
        scheduleAutoHide();
    }

    public void onMarkPlayed() {
        scheduleAutoHide();
    }

    public void dismissNow() {
        cancelAutoHide();
        hide();
    }

    public void showAndScheduleHide() {
        show();
        scheduleAutoHide();
    }

    /**
     * Called by the handler when the auto-hide delay ends.
     */
    @Override
    public void run() {
        hide();
    }

    /**
     * 控制器自动隐藏的延迟，精确到毫秒
     */
    protected long getAutoHideDelay() {
        return 5000;
    }

    /**
     * 控制器自动隐藏的默认动画持续时间，精确到毫秒
     */
    protected int getAnimationDuration() {
        return ResourceUtils.getInteger(R.integer.live_common_animation_duration);
    }

    /**
     * Does nothing if the view is already in the target state; a view being shown is made VISIBLE
     * before the fade so the fade can be seen.
     */
    protected void animateVisibility(final View view, final boolean visible) {
        if (visible && view.getVisibility() == View.VISIBLE) {
            return;
        } else if (!visible && view.getVisibility() != View.VISIBLE) {
            return;
        }

        if (visible) {
            view.setVisibility(View.VISIBLE);
        }

        AlphaAnimation animation = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f
                : 0f);
        animation.setDuration(getAnimationDuration());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final state is set only when the fade ends, so a view fading out stays
                // VISIBLE until then.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        // Stops any fade still running so the new one starts from its own start alpha.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * current interface exists because
     * you need to have methods end with "setVisibility(int visibility)"
     * so you could be used directly like a normal view
     */
    public interface VisibilityTarget {
        /**
         * Set the visibility state of this view.
         *
         * @param visibility One of {@link View#VISIBLE}, {@link View#INVISIBLE}, or
         *                   {@link View#GONE}.
         */
        void setVisibility(int visibility);
    }
}
