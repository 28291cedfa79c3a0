/*
 * Current user's full-attendance result: whether attendance was full, and a coin amount.
 */
package com.vallenix.tutor.live.data.stimulation.fullAttendance;

import com.vallenix.tutor.live.common.data.BaseData;

public class UserFullAttendanceInfo extends BaseData {
    private int coin;
    private boolean fullAttendance;

    public boolean isFullAttendance() {
        return this.fullAttendance;
    }

    public int getCoin() {
        return this.coin;
    }
}
