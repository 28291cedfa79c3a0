/*
 * Read-only holder for starting speaking grading: the content plus onReady and trigger strings,
 * exposed only through getters.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

public class SpeakGradeInitBean extends BaseBean
{
    private String content;
    private String onReady;
    private String trigger;

    public String getContent()
    {
        return content;
    }

    public String getOnReady()
    {
        return onReady;
    }

    public String getTrigger()
    {
        return trigger;
    }
}
