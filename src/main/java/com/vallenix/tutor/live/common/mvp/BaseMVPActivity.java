/*
 * Activity base that forwards its lifecycle events to MVP views registered through
 * addLifecycleListener. The views are held by a LifecycleDispatcher as weak references, so
 * registering does not keep a view alive. The dispatcher and its list are created on the first
 * registration. Each lifecycle override calls super first and dispatches only when a dispatcher
 * exists. onExit runs the onBeforeExit hook before the superclass exit.
 */
package com.vallenix.tutor.live.common.mvp;

import android.os.Bundle;

import com.vallenix.tutor.live.common.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseMVPActivity extends BaseActivity {
    private LifecycleDispatcher lifecycleDispatcher;

    /**
     * Creates the dispatcher and its list on first use, then stores a new weak reference to the
     * view.
     */
    public final void addLifecycleListener(MvpView view) {
        if (this.lifecycleDispatcher == null) {
            this.lifecycleDispatcher = new LifecycleDispatcher();
        }
        LifecycleDispatcher dispatcher = this.lifecycleDispatcher;
        WeakReference<MvpView> reference = new WeakReference<>(view);
        if (dispatcher.listeners == null) {
            dispatcher.listeners = new ArrayList<>();
        }
        if (!dispatcher.listeners.contains(reference)) {
            dispatcher.listeners.add(reference);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only views registered before this point, for example during super.onCreate, receive the
        // create event.
        if (this.lifecycleDispatcher != null) {
            this.lifecycleDispatcher.dispatchCreate();
        }
    }

    @Override
    public void onExit() {
        onBeforeExit();
        super.onExit();
    }

    /**
     * Empty hook for subclasses; it runs just before the superclass onExit.
     */
    public void onBeforeExit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.lifecycleDispatcher != null) {
            this.lifecycleDispatcher.dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.lifecycleDispatcher != null) {
            this.lifecycleDispatcher.dispatchPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.lifecycleDispatcher != null) {
            this.lifecycleDispatcher.dispatchDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.lifecycleDispatcher != null) {
            this.lifecycleDispatcher.dispatchStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.lifecycleDispatcher != null) {
            this.lifecycleDispatcher.dispatchStart();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.lifecycleDispatcher != null) {
            // Listeners are told only after the superclass has written its state into outState.
            this.lifecycleDispatcher.dispatchSaveInstanceState();
        }
    }
}
