/*
 * JSON-serializable record that exposes an integer id for table keys.
 */
package com.vallenix.android.common.dataSource.db;

import com.vallenix.android.json.IJsonable;

public interface IdJson extends IJsonable {
    public int getId();
}
