/*
 * Image upload arguments: a local file path, a trigger string and a flag for showing progress
 * tips.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

public class UploadImageBean extends BaseBean {
    private static final long serialVersionUID = 6863194280309338519L;
    private String localPath;
    private String trigger;
    private boolean isShowProgressTips;

    public String getLocalPath() {
        return localPath;
    }

    /**
     * The getter name repeats the field's own is prefix; the flag reads false unless set.
     */
    public boolean isShowProgressTips() {
        return isShowProgressTips;
    }

    public String getTrigger() {
        return trigger;
    }
}
