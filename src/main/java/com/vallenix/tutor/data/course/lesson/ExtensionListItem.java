/*
 * A BaseListItem with one extra flag, showDownloadApp, which is false until the setter is called.
 */
package com.vallenix.tutor.data.course.lesson;

public class ExtensionListItem
    extends BaseListItem
{
    private boolean showDownloadApp;

    public boolean isShowDownloadApp()
    {
        return this.showDownloadApp;
    }

    public void setShowDownloadApp(boolean showDownloadApp)
    {
        this.showDownloadApp = showDownloadApp;
    }
}
