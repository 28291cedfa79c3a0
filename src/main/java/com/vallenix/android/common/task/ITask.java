/*
 * Something that can be started on behalf of an activity through exec.
 */
package com.vallenix.android.common.task;

import com.vallenix.android.common.activity.FbActivity;

public interface ITask {
	void exec(FbActivity activity);
}
