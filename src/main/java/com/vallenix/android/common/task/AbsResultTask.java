/*
 * Base for background jobs that must be started through exec(activity). innerRun does the work on
 * a worker thread and returns a TaskResult. On the UI thread the outcome goes to exactly one of
 * onAborted, onFailed or onSuccess, and onFinish always follows. reportError sends an error
 * mid-run through the progress channel, and that error wins over a successful result.
 */
package com.vallenix.android.common.task;

import android.os.AsyncTask;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ActionAbortedException;

public abstract class AbsResultTask<Result> extends
		AsyncTask<Void, AbsResultTask.TaskError, AbsResultTask.TaskResult<Result>> implements ITask {
	public static class TaskError {
		public final Throwable error;
		public final int errorCode;

		public TaskError(Throwable error, int errorCode) {
			super();
			this.error = error;
			this.errorCode = errorCode;
		}
	}

	public static class TaskResult<R> {
		public final boolean isSuccess;
		public final boolean isAborted;
		public final AbsResultTask.TaskError error;
		public final R result;

		public TaskResult(boolean isAborted) {
			this.isSuccess = false;
			this.isAborted = isAborted;
			this.error = null;
			this.result = null;
		}

		public TaskResult(R result) {
			this.isSuccess = true;
			this.isAborted = false;
			this.error = null;
			this.result = result;
		}

		public TaskResult(int errorCode, Throwable error) {
			this.isSuccess = false;
			this.isAborted = false;
			this.error = new AbsResultTask.TaskError(error, errorCode);
			this.result = null;
		}
	}

	/**
	 * Set by exec before the task starts, so innerRun and the callbacks can use it.
	 */
	protected FbActivity activity;
	/**
	 * Only exec sets this. onPreExecute throws when execute() is called directly, which makes exec
	 * the only way to start the task.
	 */
	private boolean callFromExec = false;
	private AbsResultTask.TaskError error;

	@Override
	protected void onProgressUpdate(AbsResultTask.TaskError... values) {
		// Only the first value of each publish is kept, and a later reportError replaces an
		// earlier one.
		if (values != null && values.length > 0) {
			this.error = values[0];
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!callFromExec) {
			throw new UnsupportedOperationException(
					"do not call execute() directly, call exec(activity) instead.");
		}
	}
	
	@Override
	protected void onPostExecute(AbsResultTask.TaskResult<Result> result) {
		try {
			// Order of priority: abort first, then a reported error, then a failed result. For
			// example, innerRun returning success after reportError(5, e) still ends in
			// onFailed(5, e).
			if (result.isAborted) {
				onAborted();
			} else if (error != null) {
				onFailed(error.errorCode, error.error);
			} else if (!result.isSuccess) {
				onFailed(result.error.errorCode, result.error.error);
			} else {
				onSuccess(result.result);
			}
		} finally {
			// onFinish runs even when a callback throws.
			onFinish();
		}
	}

	protected final void reportError(int errorCode, Throwable error) {
		publishProgress(new AbsResultTask.TaskError(error, errorCode));
	}

	protected final AbsResultTask.TaskResult<Result> wrapResult(boolean isAborted) {
		return new AbsResultTask.TaskResult<Result>(isAborted);
	}
	
	protected final AbsResultTask.TaskResult<Result> wrapResult(Result result) {
		return new AbsResultTask.TaskResult<Result>(result);
	}
	
	protected final AbsResultTask.TaskResult<Result> wrapResult(Throwable error, int errorCode) {
		return new AbsResultTask.TaskResult<Result>(errorCode, error);
	}

	public void exec(FbActivity activity) {
		this.activity = activity;
		callFromExec = true;
		this.execute();
	}

	@Override
	protected final AbsResultTask.TaskResult<Result> doInBackground(Void... params) {
		AbsResultTask.TaskResult<Result> result;
		try {
			result = innerRun();
		} catch (ActionAbortedException e) {
			result = wrapResult(true);
		}
		return result;
	}

	protected void onFinish() {
		// do nothing here
	}

	protected abstract AbsResultTask.TaskResult<Result> innerRun() throws ActionAbortedException;

	protected abstract void onSuccess(Result result);

	protected abstract void onFailed(int errorCode, Throwable cause);

	protected abstract void onAborted();
}
