/*
 * Exercise data that can be written as JSON and names its exercise id.
 */
package com.vallenix.android.tutorcommon.data;

import com.vallenix.android.tutorcommon.json.IJsonable;

public interface IExerciseData extends IJsonable {

    long getExerciseId();
}
