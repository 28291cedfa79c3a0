/*
 * Homepage exam card with a display tip and a raw status parsed into the nested
 * HomepageEntranceExamStatus. copy lets one instance take the values of another.
 */
package com.vallenix.tutor.data.exam;

import android.text.TextUtils;

/**
 * 测试类。
 *
 */
public class HomepageEntranceExam extends BaseEntranceExam {
    private String status;
    private String tip;

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public HomepageEntranceExamStatus getExamStatus() {
        return HomepageEntranceExamStatus.fromValue(this.status);
    }

    /**
     * Runs the inherited copy first, then takes the tip and raw status. A null argument leaves
     * this instance unchanged.
     */
    public void copy(HomepageEntranceExam exam) {
        if (exam != null) {
            super.copy(exam);
            this.tip = exam.tip;
            this.status = exam.status;
        }
    }

    /**
     * Homepage states differ from EntranceExamStatus. They have passed and failed but no
     * "completed", so that text maps to UNKNOWN here.
     */
    public enum HomepageEntranceExamStatus {
        UNKNOWN("unknown", ""),
        NEW("new", ""),
        /**
         * REGISTERED and COMMITTED show the same desc, and UNKNOWN and NEW both show an empty one.
         */
        REGISTERED("registered", "已报名"),
        COMMITTED("committed", "已报名"),
        PASSED("passed", "已通过"),
        FAILED("failed", "未通过");

        private String value;
        private String desc;

        private HomepageEntranceExamStatus(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Same lookup as EntranceExamStatus.fromValue: null or unmatched text gives UNKNOWN,
         * otherwise the first exact TextUtils.equals match.
         */
        public static HomepageEntranceExamStatus fromValue(String value) {
            HomepageEntranceExamStatus enumStatus = UNKNOWN;
            if (value != null) {
                for (HomepageEntranceExamStatus status : HomepageEntranceExamStatus.values()) {
                    if (TextUtils.equals(status.getValue(), value)) {
                        enumStatus = status;
                        break;
                    }
                }
            }
            return enumStatus;
        }

        public final String getValue() {
            return value;
        }

        public final String getDesc() {
            return desc;
        }
    }
}
