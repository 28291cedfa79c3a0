/*
 * Holds banner and page ratio values and a navigation color for a top-bar transition.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import com.google.gson.annotations.SerializedName;

public class TopBarTransitionBean extends BaseBean
{
    /**
     * Gson reads the JSON keys bannerHeight and pageHeight into these ratio fields, so the field
     * names can change without affecting input.
     */
    @SerializedName("bannerHeight")
    private float bannerAspectRatio;

    @SerializedName("pageHeight")
    private float pageAspectRatio;

    private String navColor;

    public float getBannerAspectRatio()
    {
        return bannerAspectRatio;
    }

    public float getPageAspectRatio()
    {
        return pageAspectRatio;
    }

    public String getNavColor()
    {
        return navColor;
    }
}
