package com.vallenix.android.tutorcommon.loader;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.delegate.context.FbContextDelegate;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.HttpStatusException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;
import com.vallenix.android.tutorcommon.util.ExceptionUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;

public abstract class FbLoaderCallback<T> implements LoaderManager.LoaderCallbacks<T>
{
    /**
     * Set during construction by calling the abstract getDialogClass(), so overrides run before
     * subclass fields are initialised and must not rely on them.
     */
    Class<? extends FbDialogFragment> dialogClass = getDialogClass();

    public abstract FbContextDelegate getContextDelegate();
    public abstract void saveData(T data);
    public abstract T getData();
    public abstract T innerLoadData() throws ApiException, RequestAbortedException;
    public abstract void onLoaded();
    public abstract Class<? extends FbDialogFragment> getDialogClass();

    @Override
    public Loader<T> onCreateLoader(int id, Bundle args)
    {
        return new android.support.v4.content.a<T>(getContextDelegate().getActivity())
        {
            @Override
            protected void onStartLoading()
            {
                // A non-null saved result is delivered at once without reloading; only a null
                // saved value triggers a background load.
                if (getData() != null)
                {
                    deliverResult(getData());
                }
                else
                {
                    forceLoad();
                }
            }

            @Override
            public T loadInBackground()
            {
                // Stays null on failure, which onLoadFinished treats as "no data": progress is
                // dismissed and saveData/onLoaded are skipped.
                T result = null;
                try
                {
                    // Runs on the loader's worker thread, so showProgress posts its UI work rather
                    // than touching views here.
                    showProgress();
                    result = innerLoadData();
                }
                catch (final Throwable e)
                {
                    // 不预期
                    FbRuntime.getInstance().postRunnable(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Posted so the failure toast and any activity finish happen through
                            // FbRuntime rather than on the loader thread.
                            onLoadedFail(e);
                        }
                    });
                }
                return result;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T data)
    {
        // Null data means the load failed; this flag is passed to onDismissProgress.
        boolean result = (data != null);
        dismissProgress(result);

        if (data != null)
        {
            saveData(data);
            onLoaded();
        }
    }

    final void showProgress()
    {
        FbRuntime.getInstance().postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // With no dialog class, the subclass hooks draw progress, but only when its
                    // activity is the current one.
                    if (dialogClass == null)
                    {
                        if (getContextDelegate().getActivity() == FbRuntime.getInstance().getCurrentActivity())
                        {
                            onShowProgress();
                        }
                    }
                    else
                    {
                        getContextDelegate().showDialog(dialogClass);
                    }
                }
                catch (Throwable e)
                {}
            }
        });
    }

    private void dismissProgress(boolean result)
    {
        if (dialogClass == null)
        {
            if (getContextDelegate().getActivity() == FbRuntime.getInstance().getCurrentActivity())
            {
                onDismissProgress(result);
            }
        }
        else
        {
            getContextDelegate().dismissDialog(dialogClass);
        }
    }

    public void onShowProgress()
    {
    }

    public void onDismissProgress(boolean result)
    {
    }

    @Override
    public void onLoaderReset(Loader<T> loader)
    {
        // Clears saved data so a later onStartLoading forces a fresh load instead of delivering
        // stale data.
        saveData(null);
    }

    /**
     * Subclasses may return null to suppress the failure toast entirely.
     */
    protected String errorMessage(Throwable e)
    {
        if (e instanceof ApiException)
        {
            return FbApplication.getInstance().getString(R.string.tutor_tip_load_failed_server_error, false);
        }
        else
        {
            return FbApplication.getInstance().getString(R.string.tutor_tip_load_failed_network_error);
        }
    }

    final void onLoadedFail(Throwable e)
    {
        // Aborted, timed-out and kicked-out requests end silently: no toast and the activity stays
        // open.
        if (ExceptionUtils.causedByRequestAborted(e) || ExceptionUtils.causedByTimeout(e) || ExceptionUtils.causedByKickOut(e))
        {
            return;
        }
        String errorMsg = errorMessage(e);

        // fill null to turn off toast.
        if (errorMsg != null)
        {
            UIUtils.toast(errorMsg, false);
        }

        // Inline progress on the current activity keeps the screen open; otherwise the activity is
        // finished because it has no data to show.
        if (dialogClass == null && getContextDelegate().getActivity() == FbRuntime.getInstance().getCurrentActivity())
        {
            return;
        }

        Activity activity = getContextDelegate().getActivity();
        if (activity != null && (!activity.isFinishing()))
        {
            activity.finish();
        }
    }

    // 请重写此方法处理服务器返回错误的情况。
    protected boolean onHttpStatusException(HttpStatusException e)
    {
        return false;
    }
}
