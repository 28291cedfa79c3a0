/*
 * Holds a page's capture request as Gson reads it, with the region kept as raw ratios and the
 * upload flag; the getters hand back the fields untouched, so any range checks are the caller's
 * job.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import com.google.gson.annotations.SerializedName;

public class CaptureBean extends BaseBean {

    /**
     * 截题起始点的坐标相对长和宽的百分比，长度为4，分别表示left,top,width,height
     * */
    @SerializedName(value = "rect")
    private float[] rectRatios;
    /**
     * When false, the captured region is not sent on for further processing; an absent JSON field
     * leaves it false.
     */
    private boolean upload;// 是否需要上传后续处理。

    /**
     * Gson fills this from the JSON key "rect"; expect four ratios, but the length is not checked
     * here.
     */
    public float[] getRectRatios() {
        return rectRatios;
    }

    public boolean isUpload() {
        return upload;
    }
}
