/*
 * Carries a single private trigger string, readable through its getter and never assigned in the
 * shown code.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

public class UploadCompositionPicBean extends BaseBean {
    /**
     * 点击上传图片按钮触发的位置
     */
    private String trigger;
    public String getTrigger() {
        return trigger;
    }
}
