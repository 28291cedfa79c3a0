/*
 * Holds one flag saying whether stopping speaking grading is forced.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

public class SpeakGradeStopBean extends BaseBean
{
    private boolean forced;

    public boolean isForced()
    {
        return forced;
    }
}
