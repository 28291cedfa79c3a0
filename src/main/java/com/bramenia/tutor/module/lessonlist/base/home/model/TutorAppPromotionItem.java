/*
 * Data item with a single boolean, showDownloadApp, read and written through a plain getter and
 * setter; it is false until set.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model;

import com.vallenix.tutor.common.model.BaseData;

public class TutorAppPromotionItem extends BaseData {

    private boolean showDownloadApp;

    public boolean isShowDownloadApp() {
        return showDownloadApp;
    }

    public void setShowDownloadApp(boolean showDownloadApp) {
        this.showDownloadApp = showDownloadApp;
    }
}
