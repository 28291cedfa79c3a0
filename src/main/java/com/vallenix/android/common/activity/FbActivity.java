/*
 * Abstract base activity that sets the layout, window background and theme, then forwards every
 * lifecycle, menu, back and save-state call to a delegate that the subclass creates in onCreate.
 * onResume and onPause keep the paused flag, the runtime's current activity and page-view
 * statistics in step. The paused flag decides whether a theme update is applied at once or waits
 * for the next onResume. Back presses go first to registered callbacks, newest first, then to the
 * delegate, then to the platform.
 */
package com.vallenix.android.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.R;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.broadcast.BroadcastConfig;
import com.vallenix.android.common.broadcast.BroadcastConfig.BroadcastCallback;
import com.vallenix.android.common.broadcast.intent.KillActivityIntent;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.delegate.context.FbActivityDelegate;
import com.vallenix.android.common.delegate.context.IDelegatable;
import com.vallenix.android.common.logic.FbCommonLogic;
import com.vallenix.android.common.network.http.RequestManager;
import com.vallenix.android.common.singleton.FbSingletonFactory;
import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.util.L;

import java.util.LinkedList;
import java.util.List;

public abstract class FbActivity extends SherlockFragmentActivity implements BroadcastCallback, IDelegatable, IThemable {

    public interface OnBackPressedCallback {
        public boolean onBackPressed();
    }

    /**
     * Each activity has its own request manager, and cancelRequests cancels everything it holds.
     */
    protected RequestManager requestManager = new RequestManager();

    private boolean paused = false;
    private boolean stopped = false;

    public FbActivityDelegate<?> mContextDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning 0 from getLayoutId gets no content view, and so no view injection
        // through setContentView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        if (getWindowBgResId() != 0) {
            getWindow().setBackgroundDrawableResource(getWindowBgResId());
        }
        // Called with delay=true, so the window background is themed but the view tree is not
        // walked. paused is still false here, so the theme is applied at once whenever it is
        // enabled.
        tryToApplyTheme(true);

        // The delegate must not be null, because it is dereferenced here and in every later
        // callback. It is created only after the content view and theme are set.
        mContextDelegate = onCreateActivityDelegate();
        mContextDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        mContextDelegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this activity as current, which onBroadcast uses to keep it from being finished by
        // kill.activity.
        FbRuntime.getInstance().setCurrentActivity(this);
        mContextDelegate.onResume();
        paused = false;
        FbSingletonFactory.getInstance().getStatistics().startPageView(this);
        applyThemeIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        mContextDelegate.onPause();
        // While paused is true, an update.theme broadcast only sets needApplyTheme.
        paused = true;
        FbSingletonFactory.getInstance().getStatistics().finishPageView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        mContextDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContextDelegate.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mContextDelegate.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate sees the item first, and the superclass sees it only when the delegate
        // returns false.
        if (!mContextDelegate.onOptionsItemSelected(item)) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        boolean cancel = false;
        // Callbacks are taken newest first and removed before they are called, so each runs at
        // most once. One returning true consumes the press, and ones returning false are dropped
        // while the next older one is tried.
        if (onBackPressedCallbackList != null) {
            while (onBackPressedCallbackList.size() > 0) {
                OnBackPressedCallback callback = onBackPressedCallbackList.get(onBackPressedCallbackList.size() - 1);
                onBackPressedCallbackList.remove(callback);
                if (callback.onBackPressed()) {
                    return;
                }
            }
        }
        // Reached only when no callback consumed the press. A true result from the delegate
        // suppresses the default handling.
        cancel = mContextDelegate.onBackPressed();
        if (!cancel) {
            // Exceptions from the platform's back handling are logged and swallowed.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                L.e(this, "super.onBackPressed failed", e);
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStopped() {
        return stopped;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void cancelRequests() {
        L.d(this, "cancelContextHttpRequests: " + getClass().getSimpleName());
        requestManager.cancelAll();
    }

    public FbApplication getApp() {
        return FbApplication.getInstance();
    }

    public FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    @Override
    public BroadcastConfig onCreateBroadcastConfig() {
        // Subscribes this activity to both actions that onBroadcast handles.
        return new BroadcastConfig().addConfig("kill.activity", this).addConfig(
                "update.theme", this);
    }

    public FbActivityDelegate<?> getContextDelegate() {
        return mContextDelegate;
    }

    /**
     * Created on first registration, so it stays null for activities that never register a
     * callback.
     */
    private List<OnBackPressedCallback> onBackPressedCallbackList;

    public void registerOnBackPressedCallback(OnBackPressedCallback callback) {
        if (onBackPressedCallbackList == null) {
            onBackPressedCallbackList = new LinkedList<OnBackPressedCallback>();
        }
        onBackPressedCallbackList.add(callback);
    }

    public abstract FbActivityDelegate<?> onCreateActivityDelegate();

    public abstract int getLayoutId();

    /**
     * Returning 0 skips the window background, both in onCreate and when a theme is applied.
     */
    public int getWindowBgResId() {
        return R.color.bg_window;
    }

    @Override
    public void onBroadcast(Intent broadcast) {
        // The current activity is never finished here. For example, the name "all" finishes every
        // other receiving activity, while a simple class name finishes only receivers of exactly
        // that class.
        if (broadcast.getAction().equals("kill.activity") && this != FbRuntime.getInstance().getCurrentActivity()) {
            KillActivityIntent intent = new KillActivityIntent(broadcast);
            String name = intent.getActivityName();
            if (name.equals("all") || name.equals(getClass().getSimpleName())) {
                L.i(this, "finish : " + getClass().getSimpleName());
                finish();
            }
        } else if (broadcast.getAction().equals("update.theme")) {
            tryToApplyTheme(false);
        }
    }

    public void onSaveFragmentState(Fragment fragment, Bundle outState) {

    }

    public void onRestoreFragmentState(Fragment fragment, Bundle savedInstanceState) {

    }

    public FbCommonLogic getCommonLogic() {
        return FbSingletonFactory.getInstance().getCommonLogic();
    }

    /**
     * Set when a theme update arrives while paused. The next onResume applies the theme and clears
     * it.
     */
    private boolean needApplyTheme = false;

    /**
     * Does nothing when isThemeEnable is false. Otherwise the theme is applied now, or deferred
     * when the activity is paused.
     */
    private void tryToApplyTheme(boolean delay) {
        if (isThemeEnable()) {
            if (isPaused()) {
                needApplyTheme = true;
            } else {
                applyActivityTheme(delay);
            }
        }
    }

    private void applyThemeIfNeeded() {
        if (needApplyTheme) {
            applyActivityTheme(false);
            needApplyTheme = false;
        }
    }

    /**
     * Runs the subclass hook and re-resolves the window background through ThemeUtils. Unless
     * delay is true, it also re-themes the whole view tree from the decor view.
     */
    public void applyActivityTheme(boolean delay) {
        applyTheme();
        if (getWindowBgResId() != 0) {
            getWindow().setBackgroundDrawableResource(
                    ThemeUtils.processColorResId(this, getWindowBgResId()));
        }
        if (!delay) {
            ThemeUtils.applyThemeRecursively(getWindow().getDecorView());
        }
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this method is followed by filling the activity's @ViewId
        // fields from the new views.
        Injector.inject(this, this);
    }

    @Override
    public abstract boolean isThemeEnable();

    private ThemePlugin.THEME getCurrentTheme() {
        return getThemePlugin().getCurrentTheme();
    }
}
