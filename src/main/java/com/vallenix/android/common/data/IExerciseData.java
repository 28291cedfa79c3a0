/*
 * Exercise-linked data exposing the id of its exercise.
 */
package com.vallenix.android.common.data;

import com.vallenix.android.common.dataSource.db.IdJson;

public interface IExerciseData extends IdJson {
    public int getExerciseId();
}
