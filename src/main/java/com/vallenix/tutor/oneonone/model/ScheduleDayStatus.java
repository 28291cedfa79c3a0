/*
 * Holds one day's availability split into morning, afternoon and evening. Each part is stored as a
 * raw string and turned into a BriefStatus by one shared parser whenever it is read.
 */
package com.vallenix.tutor.oneonone.model;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;

public class ScheduleDayStatus extends BaseData {
    public enum BriefStatus {
        available,
        unavailable,
        unknown;
    }

    private String morningStatus;
    private String afternoonStatus;
    private String eveningStatus;

    public BriefStatus getMorningStatus() {
        return parseStatus(this.morningStatus);
    }

    public BriefStatus getAfternoonStatus() {
        return parseStatus(this.afternoonStatus);
    }

    public BriefStatus getEveningStatus() {
        return parseStatus(this.eveningStatus);
    }

    /**
     * Only the exact enum names match. Null, text in a different case or any other text all give
     * unknown, and TextUtils.equals compares null without throwing.
     */
    private BriefStatus parseStatus(String status) {
        if (TextUtils.equals(status, BriefStatus.available.name())) {
            return BriefStatus.available;
        } else if (TextUtils.equals(status, BriefStatus.unavailable.name())) {
            return BriefStatus.unavailable;
        } else {
            return BriefStatus.unknown;
        }
    }
}
