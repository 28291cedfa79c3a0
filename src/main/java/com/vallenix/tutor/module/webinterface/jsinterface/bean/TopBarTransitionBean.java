/*
 * Top bar transition settings: two float ratios and a navigation colour string.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

import com.google.gson.annotations.SerializedName;

public class TopBarTransitionBean extends BaseBean {

    /**
     * The JSON key bannerHeight fills bannerAspectRatio, so the key must stay bannerHeight for
     * parsing to set it.
     */
    @SerializedName(value = "bannerHeight")
    private float bannerAspectRatio;
    /**
     * Likewise, the key pageHeight fills pageAspectRatio.
     */
    @SerializedName(value = "pageHeight")
    private float pageAspectRatio;
    private String navColor;

    public float getBannerAspectRatio() {
        return bannerAspectRatio;
    }

    public float getPageAspectRatio() {
        return pageAspectRatio;
    }

    public String getNavColor() {
        return navColor;
    }
}
