/*
 * Base activity that sets the layout, window background and theme, handles back presses, and
 * passes every lifecycle callback to a delegate built by the subclass. onCreate first inflates the
 * layout, which also fills @ViewId fields. It then sets the window background, applies the theme
 * and only then creates the delegate, so the delegate is null before onCreate and every later
 * callback uses it without a check. The paused flag decides whether a theme broadcast is applied
 * at once or held until the next onResume. A back press asks registered callbacks newest first,
 * then the delegate, then the system.
 */
package com.vallenix.android.tutorcommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.annotation.Injector;
import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.intent.KillActivityIntent;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.delegate.context.FbActivityDelegate;
import com.vallenix.android.tutorcommon.delegate.context.IDelegatable;
import com.vallenix.android.tutorcommon.logic.FbCommonLogic;
import com.vallenix.android.tutorcommon.network.http.RequestManager;
import com.vallenix.android.tutorcommon.singleton.FbSingletonFactory;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class FbActivity extends FragmentActivity implements BroadcastConfig.BroadcastCallback, IDelegatable, IThemable {
    /**
     * Created in the constructor, one per activity; cancelRequests cancels everything queued
     * through it.
     */
    protected RequestManager requestManager;

    // 当前是否处于暂停状态
    private boolean paused = false;
    /**
     * Cleared in onStart and set in onStop; only read through isStopped.
     */
    private boolean stopped = false;
    // 当前activity是否要对主题进行切换
    private boolean needApplyTheme = false;

    /**
     * Created lazily by registerOnBackPressedCallback and used as a stack: onBackPressed takes
     * from the tail and removes each callback before calling it, so a registration fires at most
     * once.
     */
    private List<OnBackPressedCallback> onBackPressedCallbackList;

    /**
     * Null until onCreate assigns it from onCreateActivityDelegate.
     */
    public FbActivityDelegate<?> mContextDelegate;

    public FbActivity() {
        requestManager = new RequestManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 means no layout; the setContentView override below also runs view
        // injection.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        if (getWindowBgResId() != 0) {
            getWindow().setBackgroundDrawableResource(getWindowBgResId());
        }
        // paused starts false, so the first create applies the theme at once with fromCreate true,
        // which skips the recursive pass over the views.
        tryToApplyTheme(true);
        mContextDelegate = onCreateActivityDelegate();
        mContextDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        mContextDelegate.onStart();
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        super.onResume();
        // onBroadcast compares against this current activity so that a kill broadcast spares it.
        FbRuntime.getInstance().setCurrentActivity(this);
        mContextDelegate.onResume();
        paused = false;
        FbSingletonFactory.getInstance().getStatistics().startPageView(this);
        // Applies a theme change that arrived while paused.
        applyThemeIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        mContextDelegate.onPause();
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
        if (mContextDelegate.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedCallbackList != null) {
            // Example: A then B registered; back removes B and asks it; if B returns false, A is
            // removed and asked; if A returns true the method returns with the list empty. If all
            // return false, the delegate is asked next.
            while (onBackPressedCallbackList.size() > 0) {
                OnBackPressedCallback callback = onBackPressedCallbackList.get(onBackPressedCallbackList.size() - 1);
                onBackPressedCallbackList.remove(callback);
                if (callback.onBackPressed()) {
                    return;
                }
            }
        }
        if (mContextDelegate.onBackPressed()) {
            return;
        } else {
            // Exceptions thrown by the system back handling are caught and dropped.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                // 忽略系统返回处理中的异常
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
        requestManager.cancelAll();
    }

    public FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    /******************************** broadcast config start ********************************/
    @Override
    public BroadcastConfig onCreateBroadcastConfig() {
        // Both actions route back to this activity's onBroadcast.
        return new BroadcastConfig().addConfig("kill.activity", this)
                .addConfig("update.theme", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        // Kill requests never finish the activity registered as current in onResume; the name
        // "all" finishes every other one, otherwise only one whose simple class name matches.
        if (intent.getAction().equals("kill.activity") && this != FbRuntime.getInstance().getCurrentActivity()) {
            String activityName = new KillActivityIntent(intent).getActivityName();
            if (activityName.equals("all") || activityName.equals(getClass().getSimpleName())) {
                this.finish();
            }
        } else if (intent.getAction().equals("update.theme")) {
            // fromCreate is false, so the theme is also pushed down the view tree, or held until
            // onResume if paused.
            tryToApplyTheme(false);
        }
    }

    /******************************** broadcast config end ********************************/


    public FbActivityDelegate<?> getContextDelegate() {
        return mContextDelegate;
    }

    public void onSaveFragmentState(Fragment fragment, Bundle outState) {

    }

    public void onRestoreFragmentState(Fragment fragment, Bundle savedInstanceState) {

    }

    /**
     * Called once in onCreate after the layout and theme are set; it must not return null, because
     * every lifecycle override uses the result.
     */
    public abstract FbActivityDelegate<?> onCreateActivityDelegate();


    public void registerOnBackPressedCallback(OnBackPressedCallback callback) {
        if (onBackPressedCallbackList == null) {
            onBackPressedCallbackList = new LinkedList<OnBackPressedCallback>();
        }
        onBackPressedCallbackList.add(callback);
    }

    public FbCommonLogic getCommonLogic() {
        return FbSingletonFactory.getInstance().getCommonLogic();
    }

    public interface OnBackPressedCallback {
        /**
         * @return true, consume and return; false, forward to next Callback.
         */
        boolean onBackPressed();
    }

    public abstract int getLayoutId();

    /**
     * 如果该activity要进行主题替换，需要实现该方法并返回true。
     */
    @Override
    public abstract boolean isThemeEnable();

    /**
     * 这个方法是不需要实现的
     */
    @Override
    public void applyTheme() {

    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * Does nothing unless isThemeEnable is true; while paused it only sets the flag that
     * applyThemeIfNeeded clears in onResume.
     */
    private void tryToApplyTheme(boolean fromCreate) {
        if (isThemeEnable()) {
            if (isPaused()) {
                needApplyTheme = true;
            } else {
                applyActivityTheme(fromCreate);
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
     * Runs the applyTheme hook, resolves the window background again through
     * ThemeUtils.processColorResId, and walks the decor view only when not called from onCreate.
     */
    public void applyActivityTheme(boolean fromCreate) {
        applyTheme();
        if (getWindowBgResId() != 0) {
            getWindow().setBackgroundDrawableResource(ThemeUtils.processColorResId(this, getWindowBgResId()));
        }
        if (!fromCreate) {
            ThemeUtils.applyThemeRecursively(getWindow().getDecorView());
        }
    }

    private ThemePlugin.THEME getCurrentTheme() {
        return getThemePlugin().getCurrentTheme();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection runs right after inflation so findViewById can resolve @ViewId fields; any
        // subclass calling this gets it.
        Injector.inject(this, this);
    }

    /**
     * Returning 0 turns off both the first window background and the themed one.
     */
    public int getWindowBgResId() {
        return R.color.tutor_bg_window;
    }
}
