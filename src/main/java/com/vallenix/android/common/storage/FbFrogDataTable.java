/*
 * Contract for a log store: add a log entry, read logs as strings given a count, and delete logs
 * by id.
 */
package com.vallenix.android.common.storage;

import com.vallenix.android.common.data.FbFrogData;

import java.util.List;

public interface FbFrogDataTable {
	void addLog(FbFrogData log);
    List<String> getLogs(int count);
    void deleteLogs(List<String> ids);
}
