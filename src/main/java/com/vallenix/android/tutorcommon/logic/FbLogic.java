/*
 * Base for logic classes that gives subclasses shortcut accessors to the preference, memory and
 * database stores of the FbDataSource instance, looked up on each call rather than held in fields.
 */
package com.vallenix.android.tutorcommon.logic;

import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.dataSource.FbDbStore;
import com.vallenix.android.tutorcommon.dataSource.FbMemStore;
import com.vallenix.android.tutorcommon.dataSource.FbPrefStore;

public class FbLogic
{
    public FbDataSource getDatasource()
    {
        return FbDataSource.getInstance();
    }

    public FbPrefStore getPrefStore()
    {
        return getDatasource().getPrefStore();
    }

    public FbMemStore getMemStore()
    {
        return getDatasource().getMemStore();
    }

    public FbDbStore getDbStore()
    {
        return getDatasource().getDbStore();
    }
}
