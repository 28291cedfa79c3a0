package com.vallenix.android.common.task;

/**
 * Exactly one outcome: success with result, abort, or failure with error; fields are final.
 */
public class AbsResultTask$TaskResult<R> {
	public final boolean isSuccess;
	public final boolean isAborted;
	public final AbsResultTask$TaskError error;
	public final R result;
	
	/**
	 * Passing false yields a failure with a null error, which onPostExecute would dereference.
	 */
	public AbsResultTask$TaskResult(boolean isAborted) {
		this.isSuccess = false;
		this.isAborted = isAborted;
		this.error = null;
		this.result = null;
	}
	
	public AbsResultTask$TaskResult(R result) {
		this.isSuccess = true;
		this.isAborted = false;
		this.error = null;
		this.result = result;
	}

	public AbsResultTask$TaskResult(int errorCode, Throwable error) {
		this.isSuccess = false;
		this.isAborted = false;
		this.error = new AbsResultTask$TaskError(error, errorCode);
		this.result = null;
	}
}
