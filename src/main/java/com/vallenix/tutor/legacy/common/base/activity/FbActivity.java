/*
 * Base activity that subclasses complete by supplying a layout id, a night-theme flag and an
 * ActivityDelegate. Each lifecycle callback runs the framework step first, then forwards to the
 * delegate, and updates the paused and stopped flags. A night theme is applied at creation, or
 * deferred to the next onResume while paused. Back presses are offered to a stack of BackHandlers
 * before the default behaviour runs.
 */
package com.vallenix.tutor.legacy.common.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.vallenix.tutor.legacy.common.base.ActivityTracker;
import com.vallenix.tutor.legacy.common.base.broadcast.BroadcastConfig;
import com.vallenix.tutor.legacy.common.base.context.ContextHost;
import com.vallenix.tutor.legacy.common.network.request.RequestManager;
import com.vallenix.tutor.legacy.common.preference.PreferenceManager;
import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.bramenia.android.legacy.res.LegacyResources;
import com.zensazo.android.common.app.util.LogUtil;

import java.util.List;

public abstract class FbActivity extends FragmentActivity implements BroadcastConfig.Host, ContextHost, ThemeAware {

    public static void clearStatics() {

    }

    public interface BackHandler {
        boolean handleBackPress();
    }

    /**
     * May be null; the last entry is asked first.
     */
    public List<BackHandler> backHandlers;

    /**
     * Set in onCreate; the later lifecycle methods call it without a null check, so createDelegate
     * must not return null.
     */
    public ActivityDelegate<?> delegate;
    protected RequestManager requestManager = new RequestManager();
    public boolean paused = false;
    public boolean stopped = false;
    /**
     * Set when a theme change arrives while paused; onResume applies it and clears it.
     */
    private boolean pendingThemeUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 means the subclass sets its own content.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }

        if (getWindowBackgroundRes() != 0) {
            getWindow().setBackgroundDrawableResource(getWindowBackgroundRes());
        }

        // Theme applied with init true, which skips the recursive restyle of the view tree.
        if (isNightTheme()) {
            if (paused) {
                pendingThemeUpdate = true;
            } else {
                applyTheme(true);
            }
        }

        delegate = createDelegate();
        delegate.onCreate(savedInstanceState);
    }

    public int getWindowBackgroundRes() {
        return LegacyResources.DrawableResources.tutor_legacy_bg_window;
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
        delegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records this instance as the current activity in ActivityTracker on every resume.
        ActivityTracker.getInstance().currentActivity = this;
        delegate.onResume();

        paused = false;
        if (pendingThemeUpdate) {
            // init false also restyles the existing views, since they were created under the old
            // theme.
            applyTheme(false);
            pendingThemeUpdate = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;

        delegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        delegate.onDestroy();
    }

    @Override
    public void onBroadcast(Intent intent) {

    }

    public void onFragmentAttached(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each handler is removed before it is asked, so every handler runs at most once. Example:
     * with [A, B], B is removed and asked; if it returns false, A is removed and asked; only if
     * neither returns true does the default back behaviour run, and any exception from it is
     * logged.
     */
    @Override
    public void onBackPressed() {
        if (backHandlers != null) {
            while (backHandlers.size() > 0) {
                BackHandler handler = backHandlers.get(backHandlers.size() - 1);
                backHandlers.remove(handler);
                if (handler.handleBackPress()) {
                    return;
                }
            }
        }

        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogUtil.e(this, "super.onBackPressed failed", e);
        }
    }

    public final RequestManager getRequestManager() {
        return requestManager;
    }

    public final void cancelContextHttpRequests() {
        new StringBuilder("cancelContextHttpRequests: ").append(getClass().getSimpleName());
        LogUtil.d(this);
        // Cancels every request tracked by this activity's RequestManager.
        requestManager.cancelAll();
    }

    public PreferenceManager getPreferenceManager() {
        return PreferenceManager.getInstance();
    }

    @Override
    public BroadcastConfig getBroadcastConfig() {
        // A fresh BroadcastConfig is built on each call.
        return new BroadcastConfig();
    }

    public final ActivityDelegate<?> getDelegate() {
        return delegate;
    }

    @Override
    public void applyTheme() {

    }

    /**
     * Runs the subclass hook, then swaps the window background for its themed resource id.
     */
    private void applyTheme(boolean init) {
        applyTheme();
        if (getWindowBackgroundRes() != 0) {
            int windowBackgroundRes = ThemeUtil.getThemedResId(this, getWindowBackgroundRes());
            getWindow().setBackgroundDrawableResource(windowBackgroundRes);
        }
        if (!init) {
            ThemeUtil.applyThemeRecursively(getWindow().getDecorView());
        }
    }

    public abstract ActivityDelegate<?> createDelegate();

    /**
     * Return 0 to skip setContentView.
     */
    public abstract int getLayoutResId();

    @Override
    public abstract boolean isNightTheme();
}
