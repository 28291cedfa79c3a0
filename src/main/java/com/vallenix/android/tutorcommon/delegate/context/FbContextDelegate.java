/*
 * Gives activities, fragments and dialog fragments one shared set of helpers: lifecycle hooks that
 * register and unregister a component's local broadcast receivers, showing and dismissing
 * fragments keyed by their simple class name, sending local broadcasts directly or from a timed
 * queue, and running tasks on a lazily made single-thread executor. Subclasses supply the hosting
 * FbActivity, the delegated component and the loader manager. The host must forward its lifecycle
 * calls in order. Registration happens in onCreate or onResume and unregistration in onPause or
 * onDestroy, each picked by the mode numbers of the component's BroadcastConfig.
 */
package com.vallenix.android.tutorcommon.delegate.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;

import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.BroadcastIntent;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.fragment.dialog.FbProgressDialogFragment;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public abstract class FbContextDelegate {
    public abstract FbActivity getActivity();

    protected abstract void startActivityForResult(Intent intent, int requestCode);

    protected abstract IDelegatable getDelegatingComponent();

    protected abstract void onRestoreSavedInstanceState(final Bundle savedInstanceState);

    public abstract boolean isActivityDestroyed();

    public abstract LoaderManager getLoaderManager();

    /**
     * Registration and the later unregistration use the same cached BroadcastConfig object, so the
     * config must stay cached between them.
     */
    public void onCreate(final Bundle savedInstanceState) {
        // register mode 1: on create
        if (!getBroadcastConfig().isEmpty() &&
                getBroadcastConfig().getRegisterMode() == 1) {
            getBroadcastConfig().register(LocalBroadcastManager.getInstance(getActivity()));
        }
        if (savedInstanceState != null) {
            onRestoreSavedInstanceState(savedInstanceState);
        }
    }

    public void onStart() {
    }

    public void onResume() {
        // register mode 2: on resume
        if (!getBroadcastConfig().isEmpty() &&
                getBroadcastConfig().getRegisterMode() == 2) {
            getBroadcastConfig().register(LocalBroadcastManager.getInstance(getActivity()));
        }
    }

    public void onPause() {
        // unregister mode 4: on pause
        if (!getBroadcastConfig().isEmpty() &&
                getBroadcastConfig().getUnregisterMode() == 4) {
            getBroadcastConfig().unregister(LocalBroadcastManager.getInstance(getActivity()));
            // Dropping the config makes the next getBroadcastConfig ask the component for a new
            // one; with register mode 2 and unregister mode 4, each resume registers a fresh
            // config and each pause unregisters and discards it.
            mBroadcastConfig = null;
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        // unregister mode 3: on destroy
        if (!getBroadcastConfig().isEmpty() &&
                getBroadcastConfig().getUnregisterMode() == 3) {
            getBroadcastConfig().unregister(LocalBroadcastManager.getInstance(getActivity()));
            // Discarded after unregistering, so any later lifecycle call would build a new config.
            mBroadcastConfig = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private BroadcastConfig mBroadcastConfig = null;
    /**
     * Asks the delegated component for its config on first use and again after each
     * unregistration; every lifecycle check goes through here.
     */
    private BroadcastConfig getBroadcastConfig() {
        if (mBroadcastConfig == null) {
            mBroadcastConfig = getDelegatingComponent().onCreateBroadcastConfig();
        }
        return mBroadcastConfig;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        return false;
    }

    public <T extends DialogFragment> T showDialog(final Class<T> tClass) {
        return showDialog(tClass, null);
    }

    public <T extends DialogFragment> T showDialog(final Class<T> tClass, final Bundle args) {
        return innerShowFragment(tClass, args);
    }

    public <T extends Fragment> T showFragment(final Class<T> tClass) {
        return innerShowFragment(tClass, null);
    }

    public <T extends Fragment> T showFragment(final Class<T> tClass, final Bundle args) {
        return innerShowFragment(tClass, args);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T innerShowFragment(final Class<T> tClass, final Bundle args) {
        T fragment = null;
        try {
            final Fragment fragmentByTag = supportFragmentManager().findFragmentByTag(tClass.getSimpleName());
            if (fragmentByTag == null) {
                fragment = tClass.newInstance();
                // A null args gets a new Bundle so the component hash can always be stored.
                final Bundle mergedArgs = args == null ? new Bundle() : args;
                setComponentHash(mergedArgs, getActivity());
                fragment.setArguments(mergedArgs);
                final FragmentTransaction transaction = supportFragmentManager().beginTransaction();
                // Dialog fragments are added without a container and show their own window; other
                // fragments are placed in the activity's content view.
                if (fragment instanceof DialogFragment) {
                    transaction.add(fragment, tClass.getSimpleName());
                } else {
                    transaction.add(android.R.id.content, fragment, tClass.getSimpleName());
                }
                // Allowing state loss avoids an exception when the activity has already saved its
                // state; executePendingTransactions then attaches the fragment before it is
                // returned.
                transaction.commitAllowingStateLoss();
                getActivity().getSupportFragmentManager().executePendingTransactions();
            } else {
                fragment = (T) fragmentByTag;
            }
        } catch (Exception e) {
            fragment = null;
        }

        return fragment;
    }

    /**
     * Always creates and adds a new instance, even when one with the same tag exists, so several
     * fragments can share a tag and findFragmentByTag returns only one of them.
     */
    public <T extends Fragment> T innerShowFragmentDispiteExisting(final Class<T> tClass, final Bundle args) {
        T fragment;
        try {
            fragment = tClass.newInstance();
            final Bundle mergedArgs = args == null ? new Bundle() : args;
            setComponentHash(mergedArgs, getActivity());
            fragment.setArguments(mergedArgs);
            final FragmentTransaction transaction = supportFragmentManager().beginTransaction();
            if (fragment instanceof DialogFragment) {
                transaction.add(fragment, tClass.getSimpleName());
            } else {
                transaction.add(android.R.id.content, fragment, tClass.getSimpleName());
            }
            transaction.commitAllowingStateLoss();
            getActivity().getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            fragment = null;
        }

        return fragment;
    }

    public <T extends Fragment> void dismissFragment(final Class<T> tClass) {
        // Dismissal waits 50 ms when the runtime accepts the post; if posting returns false it
        // happens at once on the calling thread.
        if (!FbRuntime.getInstance().postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                innerDismissFragment(tClass);
            }
        }, 50)) {
            innerDismissFragment(tClass);
        }
    }

    public <T extends DialogFragment> void dismissDialog(final Class<T> tClass) {
        // Only progress dialogs take the 50 ms delay; for any other class the first test is true,
        // postRunnableDelayed is never called and the dialog is dismissed immediately.
        if (!FbProgressDialogFragment.class.isAssignableFrom(tClass) ||
                !FbRuntime.getInstance().postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                innerDismissFragment(tClass);
            }
        }, 50)) {
            innerDismissFragment(tClass);
        }
    }

    /**
     * Does nothing once the host activity is destroyed and swallows every error, so dismissing a
     * fragment that is absent or already gone does not throw.
     */
    final <T extends Fragment> void innerDismissFragment(final Class<T> tClass) {
        if (!isActivityDestroyed()) {
            try {
                Fragment fragmentByTag = supportFragmentManager().findFragmentByTag(tClass.getSimpleName());
                if (fragmentByTag != null) {
                    // A dialog is dismissed first, and the fragment is then also removed in a
                    // separate transaction.
                    if (fragmentByTag instanceof DialogFragment) {
                        ((DialogFragment) fragmentByTag).dismiss();
                    }
                    final FragmentTransaction transaction = supportFragmentManager().beginTransaction();
                    transaction.remove(fragmentByTag);
                    // Unlike the show path this uses commit(), which throws once state is saved;
                    // the surrounding catch absorbs that.
                    transaction.commit();
                }
            } catch (final Throwable th) {
            }
        }
    }

    public <T extends Fragment> boolean isFragmentShowing(final Class<T> tClass) {
        boolean result = false;
        if (!isActivityDestroyed()) {
            final Fragment fragmentByTag = supportFragmentManager().findFragmentByTag(tClass.getSimpleName());
            // Requires the exact class, so a fragment of another class whose simple name gives the
            // same tag is not reported as showing.
            if (fragmentByTag != null && fragmentByTag.getClass() == tClass) {
                result = true;
            }
        }
        return result;
    }

    public <T extends Fragment> boolean isDialogShowing(final Class<T> tClass) {
        // Dialogs use the same tag scheme, so the fragment check applies unchanged.
        return isFragmentShowing(tClass);
    }

    /**
     * Intents waiting for sendLocalBroadcastInQueue; the concurrent queue lets callers enqueue
     * from any thread.
     */
    private ConcurrentLinkedQueue<Intent> broadcastQueue = new ConcurrentLinkedQueue<Intent>();

    public void enqueueBroadcast(BroadcastIntent broadcastIntent) {
        broadcastQueue.add(broadcastIntent.getWrappedIntent());
    }

    /**
     * 按队列中发送广播
     */
    public void sendLocalBroadcastInQueue(final long interval) {
        // Sends one intent per step and reschedules itself after interval ms; for example, three
        // queued intents with interval 100 go out at about 0, 100 and 200 ms, and the fourth step
        // finds the queue empty and stops. Intents enqueued after that wait for the next call.
        Intent intent = broadcastQueue.poll();
        if (intent != null) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
            FbRuntime.getInstance().postRunnableDelayed(new Runnable() {
                @Override
                public void run() {
                    // An error in a later step is swallowed, and that step schedules nothing
                    // further.
                    try {
                        sendLocalBroadcastInQueue(interval);
                    } catch (Throwable throwable) {
                    }
                }
            }, interval);
        }
    }

    public void sendLocalBroadcast(final BroadcastIntent intent) {
        // Asynchronous: receivers run later on the main looper rather than inside this call.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent.getWrappedIntent());
    }

    public void sendLocalBroadcast(final String action) {
        sendLocalBroadcast(action, null);
    }

    public void sendLocalBroadcast(final String action, final Bundle args) {
        BroadcastIntent intent = new BroadcastIntent(action);
        if (args != null) {
            intent.putArguments(args);
        }
        sendLocalBroadcast(intent);
    }

    /**
     * 发送同步的广播，在当前线程
     */
    public void sendLocalBroadcastSync(final BroadcastIntent intent) {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent.getWrappedIntent());
    }


    public void sendLocalBroadcastSync(final String action) {
        sendLocalBroadcastSync(new BroadcastIntent(action));
    }

    protected final android.support.v4.app.FragmentManager supportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public void cancelRequests() {
        getActivity().getRequestManager().cancelAll();
    }

    public void registerOnBackPressedCallback(final FbActivity.OnBackPressedCallback callback) {
        getActivity().registerOnBackPressedCallback(callback);
    }

    protected FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    protected void setComponentHash(final Bundle bundle, final IDelegatable component) {
        // Stores the component's hashCode under "component_hash", so a fragment's arguments record
        // which host created it.
        bundle.putInt("component_hash", component.hashCode());
    }

    private ExecutorService singleThreadPool;

    /**
     * Created on first use and then kept; tasks run one at a time, in submission order, on that
     * single thread.
     */
    public void execTaskInSingleThreadPool(final Runnable runnable) {
        if (singleThreadPool == null) {
            singleThreadPool = Executors.newSingleThreadExecutor();
        }
        singleThreadPool.execute(runnable);
    }
}
