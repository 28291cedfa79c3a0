/*
 * Shared behaviour for context delegates: broadcast receiver registration tied to lifecycle
 * callbacks, fragment and dialog display keyed by class simple name, local broadcasts sent
 * directly or drained from a queue, and a lazily created single-thread executor. Subclasses supply
 * the activity, the delegating component and the loader manager. The component builds the
 * broadcast config, which is registered in onCreate or onResume and unregistered in onPause or
 * onDestroy according to its modes. Fragments shown here are found again by the same tag when they
 * are reused, dismissed or checked.
 */
package com.vallenix.android.common.delegate.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.LocalBroadcastManager;

import com.actionbarsherlock.view.MenuItem;
import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.activity.FbActivity.OnBackPressedCallback;
import com.vallenix.android.common.broadcast.BroadcastConfig;
import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.util.L;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FbContextDelegate {

    /**
     * Intents waiting for sendLocalBroadcastInQueue. The concurrent queue lets enqueueBroadcast be
     * called from any thread.
     */
    private ConcurrentLinkedQueue<Intent> broadcastQueue = new ConcurrentLinkedQueue<Intent>();
    private ExecutorService singleThreadPool;

    public FbContextDelegate() {
    }

    protected abstract void startActivityForResult(Intent intent, int requestCode);

    public abstract FbActivity getActivity();

    protected abstract IDelegatable getDelegatingComponent();

    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        // Register mode 1 registers receivers once at creation; mode 2 registers them on each
        // resume instead.
        if (!getBroadcastConfig().isEmpty()) {
            if (getBroadcastConfig().getRegisterMode() == 1) {
                getBroadcastConfig().register(LocalBroadcastManager.getInstance(getActivity()));
            }
        }
        if (savedInstanceState != null) {
            onRestoreSavedInstanceState(savedInstanceState);
        }
    }

    protected abstract void onRestoreSavedInstanceState(Bundle savedInstanceState);

    public void onStart() {
    }

    @SuppressWarnings("unchecked")
    public void onResume() {
        if (!getBroadcastConfig().isEmpty()) {
            if (getBroadcastConfig().getRegisterMode() == 2) {
                getBroadcastConfig().register(LocalBroadcastManager.getInstance(getActivity()));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void onPause() {
        if (!getBroadcastConfig().isEmpty()) {
            if (getBroadcastConfig().getUnregisterMode() == 4) {
                getBroadcastConfig().unregister(LocalBroadcastManager.getInstance(getActivity()));
                // Clearing the config makes the next getBroadcastConfig call ask the component for
                // a fresh one, so a later onResume in mode 2 registers a new config.
                mBroadcastConfig = null;
            }
        }
    }

    public void onStop() {
    }

    @SuppressWarnings("unchecked")
    public void onDestroy() {
        if (!getBroadcastConfig().isEmpty()) {
            // Unregister mode 3 removes receivers at destruction; mode 4 removes them on each
            // pause.
            if (getBroadcastConfig().getUnregisterMode() == 3) {
                getBroadcastConfig().unregister(LocalBroadcastManager.getInstance(getActivity()));
                mBroadcastConfig = null;
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private BroadcastConfig mBroadcastConfig;

    /**
     * Created on first use by the delegating component and cached until an unregister clears it.
     */
    private BroadcastConfig getBroadcastConfig() {
        if (mBroadcastConfig == null) {
            IDelegatable component = getDelegatingComponent();
            mBroadcastConfig = component.onCreateBroadcastConfig();
        }

        return mBroadcastConfig;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * 打开对话框并缓存
     */
    public <T extends DialogFragment> T showDialog(Class<T> clazz) {
        return showDialog(clazz, null);
    }

    /**
     * 打开对话框并缓存
     */
    public <T extends DialogFragment> T showDialog(Class<T> clazz, Bundle arguments) {
        return innerShowFragment(clazz, arguments);
    }

    /**
     * 打开Fragment并缓存
     */
    public <T extends Fragment> T showFragment(Class<T> clazz) {
        return innerShowFragment(clazz, null);
    }

    /**
     * 打开Fragment并缓存
     */
    public <T extends Fragment> T showFragment(Class<T> clazz, Bundle arguments) {
        return innerShowFragment(clazz, arguments);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T innerShowFragment(Class<T> clazz, Bundle arguments) {
        try {
            // The simple class name is the tag, so an already added fragment of that class is
            // returned instead of a second copy.
            Fragment fragment = supportFragmentManager().findFragmentByTag(clazz.getSimpleName());
            if (fragment == null) {
                fragment = clazz.newInstance();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                // Stamps the arguments with the host activity's hash under "component_hash".
                setComponentHash(arguments, getActivity());
                fragment.setArguments(arguments);
                FragmentTransaction ft = supportFragmentManager().beginTransaction();
                // Dialogs are added without a container; other fragments fill
                // android.R.id.content.
                if (fragment instanceof DialogFragment) {
                    ft.add(fragment, clazz.getSimpleName());
                } else {
                    ft.add(android.R.id.content, fragment, clazz.getSimpleName());
                }
                ft.commitAllowingStateLoss();
                // Running pending transactions now lets findFragmentByTag see the new fragment as
                // soon as this returns.
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
            return (T) fragment;
        } catch (Exception e) {
            L.e(this, e);
            return null;
        }
    }

    /**
     * Always adds a new instance, even when one with the same tag exists; the tag lookups used
     * elsewhere then find only one of them.
     */
    public <T extends Fragment> T innerShowFragmentDispiteExisting(Class<T> clazz, Bundle arguments) {
        try {
            Fragment fragment = clazz.newInstance();
            if (arguments == null) {
                arguments = new Bundle();
            }
            setComponentHash(arguments, getActivity());
            fragment.setArguments(arguments);
            FragmentTransaction ft = supportFragmentManager().beginTransaction();
            if (fragment instanceof DialogFragment) {
                ft.add(fragment, clazz.getSimpleName());
            } else {
                ft.add(android.R.id.content, fragment, clazz.getSimpleName());
            }
            ft.commitAllowingStateLoss();
            getActivity().getSupportFragmentManager().executePendingTransactions();
            return (T) fragment;
        } catch (Exception e) {
            L.e(this, e);
            return null;
        }
    }

    public <T extends Fragment> void dismissFragment(Class<T> clazz) {
        // Dismissal runs 50 ms later when the runtime accepts the post; if postRunnableDelayed
        // returns false, it happens at once.
        if (!FbRuntime.getInstance().postRunnableDelayed(new DismissFragmentRunnable(this, clazz), 50)) {
            innerDismissFragment(clazz);
        }
    }

    public <T extends DialogFragment> void dismissDialog(Class<T> clazz) {
        // Only FbProgressDialogFragment types are delayed by 50 ms. Any other dialog class, or a
        // post that fails, is dismissed immediately.
        if (!FbProgressDialogFragment.class.isAssignableFrom(clazz)
                || !FbRuntime.getInstance().postRunnableDelayed(new DismissDialogRunnable(this, clazz), 50)) {
            innerDismissFragment(clazz);
        }
    }

    final <T extends Fragment> void innerDismissFragment(Class<T> clazz) {
        // Nothing is touched once the activity is destroyed. A missing tag does nothing, and any
        // Throwable is logged as a warning.
        if (!isActivityDestroyed()) {
            try {
                Fragment fragment = supportFragmentManager().findFragmentByTag(clazz.getSimpleName());
                if (fragment != null) {
                    if (fragment instanceof DialogFragment) {
                        ((DialogFragment) fragment).dismiss();
                    }
                    FragmentTransaction ft = supportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            } catch (Throwable e) {
                L.w(this, e);
            }
        }
    }

    public <T extends Fragment> boolean isFragmentShowing(Class<T> clazz) {
        if (!isActivityDestroyed()) {
            Fragment fragment = supportFragmentManager().findFragmentByTag(clazz.getSimpleName());
            // Requires the exact class, so a fragment of another class that shares the simple name
            // does not count.
            if (fragment == null || fragment.getClass() != clazz) {
                return false;
            }
            return true;
        }
        return false;
    }

    public <T extends Fragment> boolean isDialogShowing(Class<T> clazz) {
        return isFragmentShowing(clazz);
    }

    public abstract LoaderManager getLoaderManager();

    public abstract boolean isActivityDestroyed();

    public void enqueueBroadcast(BroadcastIntent broadcastIntent) {
        broadcastQueue.add(broadcastIntent.getWrappedIntent());
    }

    /**
     * Sends the head intent synchronously, then schedules the next one delay ms later. For
     * example, three queued intents with delay 100 go out at about 0, 100 and 200 ms. The chain
     * ends when poll finds the queue empty.
     */
    public void sendLocalBroadcastInQueue(long delay) {
        Intent queuedIntent = broadcastQueue.poll();
        if (queuedIntent != null) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(queuedIntent);
            FbRuntime.getInstance().postRunnableDelayed(new SendQueuedBroadcastRunnable(this, delay), delay);
        }
    }

    public void sendLocalBroadcast(BroadcastIntent broadcastIntent) {
        // Asynchronous: receivers run later on the main looper, unlike sendLocalBroadcastSync,
        // which delivers before returning.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcastIntent.getWrappedIntent());
    }

    public void sendLocalBroadcast(String action) {
        sendLocalBroadcast(action, null);
    }

    public void sendLocalBroadcast(String action, Bundle arguments) {
        BroadcastIntent broadcastIntent = new BroadcastIntent(action);
        if (arguments != null) {
            broadcastIntent.putArguments(arguments);
        }
        sendLocalBroadcast(broadcastIntent);
    }

    public void sendLocalBroadcastSync(BroadcastIntent broadcastIntent) {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(broadcastIntent.getWrappedIntent());
    }

    public void sendLocalBroadcastSync(String action) {
        sendLocalBroadcastSync(new BroadcastIntent(action));
    }

    protected FbApplication getApp() {
        return FbApplication.getInstance();
    }

    protected final FragmentManager supportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public void cancelRequests() {
        L.d(this, "cancelContextHttpRequests: " + getActivity().getClass().getSimpleName());
        getActivity().getRequestManager().cancelAll();
    }

    public void registerOnBackPressedCallback(OnBackPressedCallback callback) {
        getActivity().registerOnBackPressedCallback(callback);
    }

    protected FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    protected void setComponentHash(Bundle bundle, IDelegatable component) {
        // Only the component's hashCode is stored, not a reference to the component.
        bundle.putInt("component_hash", component.hashCode());
    }

    /**
     * The executor is created on first use and then reused, so tasks submitted here run one at a
     * time in submission order.
     */
    public void execTaskInSingleThreadPool(Runnable runnable) {
        if (singleThreadPool == null) {
            singleThreadPool = Executors.newSingleThreadExecutor();
        }
        singleThreadPool.execute(runnable);
    }
}
