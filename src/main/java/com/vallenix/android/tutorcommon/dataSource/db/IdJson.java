/*
 * An object that can be written as JSON and carries an int id.
 */
package com.vallenix.android.tutorcommon.dataSource.db;

import com.vallenix.android.tutorcommon.json.IJsonable;

public interface IdJson extends IJsonable {

    int getId();
}
