/*
 * Holds a trigger string and prints itself as JSON through writeJson.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

public class UploadExamPicBean2 extends BaseBean
{
    private String trigger;

    public String getTrigger()
    {
        return trigger;
    }

    @Override
    public String toString()
    {
        return writeJson();
    }
}
