/*
 * Promotion item with a single showDownloadApp flag, read and written through its getter and
 * setter, which stays false until set.
 */
package com.bramenia.tutor.module.lessonlist.home.model;

import com.vallenix.tutor.common.model.BaseData;

/**
 * Tutor app promotion item
 */
public class TutorAppPromotionItem extends BaseData
{
    private boolean showDownloadApp;

    public boolean isShowDownloadApp()
    {
        return showDownloadApp;
    }

    public void setShowDownloadApp(boolean showDownloadApp)
    {
        this.showDownloadApp = showDownloadApp;
    }
}
