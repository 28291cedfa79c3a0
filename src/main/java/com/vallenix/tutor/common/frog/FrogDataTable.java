/*
 * Row that pairs a log string with a long id, stored through the xUtils database annotations.
 */
package com.vallenix.tutor.common.frog;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import com.vallenix.tutor.common.data.BaseData;

public final class FrogDataTable extends BaseData {

    private String log;

    /**
     * Not auto-incremented, so the caller must assign the id with setId before the row is saved.
     */
    @NoAutoIncrement
    private long id;

    public final String getLog() {
        return log;
    }

    public final void setLog(String log) {
        this.log = log;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

}
