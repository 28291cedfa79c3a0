/*
 * Holds three flags saying whether the search, subject and report tips should be shown. Each flag
 * is false until set and has a plain getter and setter.
 */
package com.vallenix.tutor.config;

import com.vallenix.android.tutorcommon.data.BaseData;

public class TipConfig extends BaseData {

    private boolean showSearchTip;
    private boolean showSubjectTip;
    private boolean showReportTip;

    public boolean isShowSearchTip() {
        return showSearchTip;
    }

    public void setShowSearchTip(boolean showSearchTip) {
        this.showSearchTip = showSearchTip;
    }

    public boolean isShowSubjectTip() {
        return showSubjectTip;
    }

    public void setShowSubjectTip(boolean showSubjectTip) {
        this.showSubjectTip = showSubjectTip;
    }

    public boolean isShowReportTip() {
        return showReportTip;
    }

    public void setShowReportTip(boolean showReportTip) {
        this.showReportTip = showReportTip;
    }
}
