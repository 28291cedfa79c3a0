/*
 * Storage behind FbFrogStore: records are added, read back as strings up to a limit, and deleted
 * once posted.
 */
package com.vallenix.android.tutorcommon.storage;

import com.vallenix.android.tutorcommon.data.FbFrogData;

import java.util.List;

public interface FbFrogDataTable {

    public void addLog(FbFrogData log);

    public List<String> getLogs(int limit);

    public void deleteLogs(List<String> logs);
}
