/*
 * Loads data for a support-library loader on a background thread, shows progress while it runs,
 * and hands the result to subclass hooks. onCreateLoader builds an AsyncTaskLoader whose
 * onStartLoading delivers the subclass's cached data, or forces a load that calls innerLoadData.
 * Failures are posted to the main thread as onLoadedFail, and the loader then returns null.
 * onLoadFinished dismisses progress and calls saveData and onLoaded only for non-null results.
 * Progress is shown as a dialog fragment when getDialogClass returns a class, and otherwise
 * through the onShowProgress/onDismissProgress hooks.
 */
package com.vallenix.android.common.loader;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.R;
import com.vallenix.android.common.delegate.context.FbContextDelegate;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.util.ExceptionUtils;
import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.UIUtils;

/**
 * 异步任务载入器回调 <br/>
 * 1. 加载数据 <br/>
 * 2. 显示进度对话框 <br/>
 * 3. 失败时，显示提示，退出界面
 * 
 * @param <T>
 */
public abstract class FbLoaderCallback<T> implements LoaderManager.LoaderCallbacks<T> {

	// 不同对话框默认进度框时使用，具体需要实现getDialogClass和对话框一起使用
	Class<? extends FbDialogFragment> dialogClass = getDialogClass();

	/**
	 * A non-null return makes onStartLoading deliver this value instead of loading again.
	 */
	abstract public T getData();

	/**
	 * Receives each non-null loaded result, and null when the loader is reset.
	 */
	abstract public void saveData(T data);

	/**
	 * Runs on the loader's worker thread; any Throwable it throws is routed to onLoadedFail on the
	 * main thread.
	 */
	abstract public T innerLoadData() throws ApiException, RequestAbortedException;

	abstract public void onLoaded();

	abstract public Class<? extends FbDialogFragment> getDialogClass();

	public abstract FbContextDelegate getContextDelegate();

	@Override
	public Loader<T> onCreateLoader(int id, Bundle args) {
		return new AsyncTaskLoader<T>(getContextDelegate().getActivity()) {
			@Override
			protected void onStartLoading() {
				// Serves data saved by an earlier load, so a restarted loader does not repeat the
				// request.
				if (getData() != null) {
					deliverResult(getData());
				} else {
					forceLoad();
				}
			}

			@Override
			public T loadInBackground() {
				T data = null;

				try {
					// Only posts the show request, so progress appears on the main thread,
					// possibly after loading has begun.
					showProgress();
					data = innerLoadData();
				} catch (final Throwable t) {
					// The failure handler runs on the main thread; the null returned below still
					// reaches onLoadFinished, which dismisses progress with success false.
					FbRuntime.getInstance().postRunnable(new Runnable() {
						@Override
						public void run() {
							onLoadedFail(t);
						}
					});
				}

				return data;
			}

		};
	}

	@Override
	public void onLoadFinished(Loader<T> loader, T data) {
		// Progress is dismissed for both outcomes; the flag tells the hook whether data arrived.
		dismissProgress(data != null);
		if (data != null) {
			saveData(data);
			onLoaded();
		}
	}

	final void showProgress() {
		FbRuntime.getInstance().postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					if (dialogClass == null) {
						// Hook-based progress is shown only while the delegate's activity is the
						// current foreground activity.
						if (getContextDelegate().getActivity() == FbRuntime.getInstance().getCurrentActivity()) {
							onShowProgress();
						}
					} else {
						getContextDelegate().showDialog(dialogClass);
					}
				} catch (Throwable e) {
					// Errors while showing progress are logged and do not affect the load.
					L.e(this, e);
				}
			}
		});

	}

	private void dismissProgress(boolean success) {
		if (dialogClass == null) {
			if (getContextDelegate().getActivity() == FbRuntime.getInstance().getCurrentActivity()) {
				onDismissProgress(success);
			}
		} else {
			getContextDelegate().dismissDialog(dialogClass);
		}
	}

	public void onShowProgress() {

	}

	public void onDismissProgress(boolean success) {

	}

	@Override
	public void onLoaderReset(Loader<T> loader) {
		// Clearing saved data makes the next onStartLoading force a fresh load.
		saveData(null);
	}

	/* default error handler */
	protected String errorMessage(Throwable ex) {
		// An ApiException gives the server-error text, and any other Throwable gives the
		// network-error text; a subclass returning null suppresses the toast.
		if (ex instanceof ApiException) {
			/* server side error */
			return FbApplication.getInstance().getString(R.string.tip_load_failed_server_error, false);
		} else {
			/* client error */
			return FbApplication.getInstance().getString(R.string.tip_load_failed_network_error);
		}
	}

	/**
	 * Aborted requests, timeouts and kick-outs return silently, with no log, no toast and no
	 * finish.
	 */
	final void onLoadedFail(Throwable ex) {
		/* ignore request aborted crash */
		if (ExceptionUtils.causedByRequestAborted(ex)) {
			return;
		}
		/* ignore timeout */
		if (ExceptionUtils.causedByTimeout(ex)) {
			return;
		}

		/* ignore kick out exception */
		if (ExceptionUtils.causedByKickOut(ex)) {
			return;
		}

		L.e(this, ex);

		/* show error message */
		String msg = errorMessage(ex);
		if (msg != null) {
			UIUtils.toast(msg, false);
		}

		/* if progress loading in foreground, no auto quit */
		if (dialogClass != null
				|| getContextDelegate().getActivity() != FbRuntime.getInstance().getCurrentActivity()) {

			/* quit activity */
			Activity activity = getContextDelegate().getActivity();
			// Reached when a dialog class is set or the activity is not in the foreground;
			// hook-based progress in the foreground activity leaves the screen open.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}

		}
	}

	/*
	 * a central entry point for processing HttpStatusException
	 * 
	 * @return true to indicate the exception has been handled by this method,
	 * false for following default handling
	 */
	protected boolean onHttpStatusException(HttpStatusException ex) {
		return false;
	}

}
