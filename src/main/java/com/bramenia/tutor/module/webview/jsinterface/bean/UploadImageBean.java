/*
 * Carries a local image path to upload, a trigger, and whether progress tips are shown.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

public class UploadImageBean extends BaseBean
{

    /**
     * An explicit serialVersionUID means Java serialization does not derive the ID from the class
     * structure.
     */
    private static final long serialVersionUID = 6863194280309338519L;

    private String localPath;

    private boolean isShowProgressTips;
    private String trigger;

    public String getLocalPath()
    {
        return localPath;
    }

    public boolean isShowProgressTips()
    {
        return isShowProgressTips;
    }

    public String getTrigger()
    {
        return trigger;
    }
}
