// Stand-in for the floating view manager of com.imuxuan:floatingview, which no registry serves:
// one view, set with customView, shown over the content of the activity it is attached to.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView view;
    private ViewGroup.LayoutParams layoutParams;
    private WeakReference<FrameLayout> container = new WeakReference<>(null);

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Replaces the shown view; the old one leaves its container. */
    public FloatingView customView(FloatingMagnetView view) {
        detachView();
        this.view = view;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (view != null && params != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    /** Shows the view over this activity's content. */
    public FloatingView attach(Activity activity) {
        container = new WeakReference<>(contentOf(activity));
        return add();
    }

    /** Takes the view off this activity's content, if it is there. */
    public FloatingView detach(Activity activity) {
        FrameLayout content = contentOf(activity);
        if (view != null && content != null && view.getParent() == content) {
            content.removeView(view);
        }
        if (container.get() == content) {
            container = new WeakReference<>(null);
        }
        return this;
    }

    /** Puts the view into the container it was last attached to. */
    public FloatingView add() {
        FrameLayout content = container.get();
        if (view != null && content != null && view.getParent() != content) {
            detachView();
            if (layoutParams != null) {
                content.addView(view, layoutParams);
            } else {
                content.addView(view);
            }
        }
        return this;
    }

    /** Takes the view out of its container; it stays set for a later add. */
    public FloatingView remove() {
        detachView();
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    private void detachView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static FrameLayout contentOf(Activity activity) {
        if (activity == null) {
            return null;
        }
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }
}
