/*
 * Exercise with status codes from -1 (new) to 3, plus an all-questions-done check taking an int.
 */
package com.vallenix.android.common.data;

import com.vallenix.android.common.dataSource.db.IdJson;

public interface IExercise extends IdJson {
    int STATUS_NEW = -1;
    int STATUS_NOT_SUBMITTED = 0;
    int STATUS_FINISH = 1;
    int STATUS_CANT = 2;
    int STATUS_WONT = 3;

    boolean isAllQuestionsDone(int from);
}
