/*
 * A question that can be written as JSON and is identified by a long id.
 */
package com.vallenix.android.tutorcommon.data;

import com.vallenix.android.tutorcommon.json.IJsonable;

public interface IQuestion extends IJsonable {
    long getId();
}
