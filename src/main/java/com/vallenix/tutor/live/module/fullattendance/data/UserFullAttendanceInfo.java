/*
 * Carries the user's result for one episode: a full-attendance flag and the coins earned, with a
 * setter for the flag only.
 */
package com.vallenix.tutor.live.module.fullattendance.data;

import com.vallenix.tutor.live.common.data.BaseData;

public class UserFullAttendanceInfo extends BaseData {
    private boolean fullAttendance; //是否全勤
    private int coin;               //获得Coin数

    public boolean isFullAttendance() {
        return fullAttendance;
    }

    public void setFullAttendance(boolean fullAttendance) {
        this.fullAttendance = fullAttendance;
    }

    public int getCoin() {
        return coin;
    }
}
