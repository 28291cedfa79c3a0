/*
 * Report marker type adding nothing beyond IdJson.
 */
package com.vallenix.android.common.data;

import com.vallenix.android.common.dataSource.db.IdJson;

public interface IExerciseReport extends IdJson {
}
