/*
 * Exercise report type that adds nothing beyond what IdJson declares.
 */
package com.vallenix.android.tutorcommon.data;

import com.vallenix.android.tutorcommon.dataSource.db.IdJson;

public interface IExerciseReport extends IdJson {
}
