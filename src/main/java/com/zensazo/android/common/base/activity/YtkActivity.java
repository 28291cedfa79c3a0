/*
 * Base FragmentActivity that wires each screen into a shared delegate, view injection, broadcasts
 * and theming. onCreate builds the delegate, sets the window background and the layout, whose
 * setContentView injects annotated views, and then themes the window. Later lifecycle callbacks
 * forward to the same delegate, and onResume registers the activity as current. A theme broadcast
 * that arrives while paused is parked in pendingThemeUpdate and applied on the next onResume,
 * where the whole view tree is re-themed. Back presses go first to registered handlers, newest
 * first, and a kill broadcast finishes the activity whose simple class name matches.
 */
package com.zensazo.android.common.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zensazo.android.common.app.lifecycle.LifecycleHost;
import com.zensazo.android.common.app.lifecycle.ResourceHolder;
import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.base.BaseConfig;
import com.zensazo.android.common.base.BaseRuntime;
import com.zensazo.android.common.base.broadcast.BroadcastConfig;
import com.zensazo.android.common.base.broadcast.KillActivityIntent;
import com.zensazo.android.common.injector.InjectionTarget;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemeManager;
import com.zensazo.android.common.theme.ThemeUtils;

import java.util.List;

/**
 * The base Activity class for all other activities to derive from. Annotated
 * view fields are injected in {@link #setContentView(int)}.
 */
public abstract class YtkActivity extends FragmentActivity
        implements LifecycleHost, BroadcastConfig.Callback, InjectionTarget, ThemeAware {

    private boolean paused = false;
    private boolean stopped = false;
    private boolean pendingThemeUpdate = false;

    /**
     * Resources registered here are released together by releaseResources.
     */
    protected ResourceHolder helper = new ResourceHolder();

    @Deprecated
    public ActivityDelegate<? extends YtkActivity> createDelegate() {
        BaseConfig.getInstance();
        return new ActivityDelegate<YtkActivity>(this);
    }

    /**
     * Set only in onCreate, so every method that uses it, isHostDestroyed included, assumes
     * onCreate has run.
     */
    public ActivityDelegate<? extends YtkActivity> delegate;

    /**
     * Stack of handlers consulted by onBackPressed, last entry first.
     */
    private List<BackPressHandler> backPressHandlers;

    public interface BackPressHandler {
        boolean handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate must exist before anything below, since onResume, onPause and the other
        // callbacks call it without a null check.
        delegate = createDelegate();
        delegate.onCreate(savedInstanceState);

        if (getWindowBackgroundRes() != 0) {
            getWindow().setBackgroundDrawableResource(getWindowBackgroundRes());
        }

        // setContentView(getLayoutId) will inject View in this Activity and
        // theme needs update.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // force is true here, so only the themed window background is applied; the view tree is
        // not walked on creation.
        applyTheme(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseRuntime.getInstance().setCurrentActivity(this);
        paused = false;
        delegate.onResume();
        // Applies a theme change that arrived while the activity was paused, this time re-theming
        // every view.
        if (pendingThemeUpdate){
            applyWindowTheme(false);
            pendingThemeUpdate = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        delegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityDelegate.onFinish();
    }

    @Override
    public void onBackPressed() {
        if (backPressHandlers != null) {
            // Each handler is removed before it is asked, so a handler serves one back press; the
            // first to return true consumes it, otherwise the default runs. Example: with handlers
            // [A, B], B is asked first, and if it returns false, A is asked.
            while (backPressHandlers.size() > 0) {
                BackPressHandler handler = backPressHandlers
                        .get(backPressHandlers.size() - 1);

                backPressHandlers.remove(handler);

                if (handler.handleBackPress()) {
                    return;
                }

            }
        }

        // Exceptions from the default back handling are logged, not rethrown.
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            Logger.error(this, "super.onBackPressed failed", ex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    public static void onPrepare() {
    }

    public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {
    }

    @Override
    public BroadcastConfig getBroadcastConfig() {
        // Subclasses extend this config through super, as ImageActivity does, so both actions stay
        // handled.
        return new BroadcastConfig()
                .addAction("kill_activity", this)
                .addAction("update.theme", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("kill_activity")) {
            KillActivityIntent killMessage = new KillActivityIntent(intent);
            // Targets are matched by simple class name, so every open instance of the same class
            // finishes.
            String myKey = this.getClass().getSimpleName();
            if (killMessage.getIntent().getStringExtra("activity").equals(myKey)) {
                Logger.trace(this);
                finish();
            }
        } else if (intent.getAction().equals("update.theme")) {
            // Not forced, so the view tree is re-themed too, or the work is deferred while paused.
            applyTheme(false);
        }
    }

    public abstract int getLayoutId();

    /**
     * 0 means no window background is set or themed.
     */
    public int getWindowBackgroundRes() {
        return 0;
    }


    /**
     * Injects annotated view fields after the layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        try {
            // Any injection failure is rethrown unchecked, so a missing view stops creation rather
            // than leaving null fields.
            ViewInjector.inject(this, this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void applyTheme(boolean force) {
        ThemeManager.getInstance();
        if (paused){
            pendingThemeUpdate = true;
        }else{
            applyWindowTheme(force);
        }
    }

    private void applyWindowTheme(boolean force) {
        if (getWindowBackgroundRes() != 0) {
            // Maps the background resource to its themed variant through ThemeUtils.
            getWindow().setBackgroundDrawableResource(ThemeUtils.getThemedResId(this,
                    getWindowBackgroundRes()));
        }
        if (!force) {
            ThemeUtils.applyToViewTree(this, getWindow().getDecorView());
        }
    }


    @Override
    public final boolean isThemeEnabled() {
        ThemeManager.getInstance();
        return true;
    }

    @Override
    public final void updateTheme() {
    }

    @Override
    public final boolean isHostDestroyed() {
        return delegate.destroyed;
    }

    @Override
    public final ResourceHolder getResourceHolder() {
        return helper;
    }

    public final void releaseResources() {
        Logger.trace(this);
        helper.releaseAll();
    }

}
