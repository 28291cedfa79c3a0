/*
 * Holds a single flag for whether to show the app download promotion; it defaults to false until
 * set.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

/**
 * Tutor App推广数据
 */
public class TutorAppPromotionItem extends BaseData {
    private boolean showDownloadApp;// 是否显示推广信息

    public boolean isShowDownloadApp() {
        return showDownloadApp;
    }

    public void setShowDownloadApp(boolean showDownloadApp) {
        this.showDownloadApp = showDownloadApp;
    }
}
