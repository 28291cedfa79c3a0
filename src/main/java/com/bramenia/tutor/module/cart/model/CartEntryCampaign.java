/*
 * Holds a campaign's id, label, descriptions and two flags as parsed from JSON, where the keys
 * activityDesc and withActivityPage map onto fields with campaign-based names.
 */
package com.bramenia.tutor.module.cart.model;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.data.cart.CampaignType;
import com.google.gson.annotations.SerializedName;

public class CartEntryCampaign extends BaseData {

    private int id;
    private String label;
    /**
     * Kept as the raw string; getType converts it on each call instead of caching the result.
     */
    private String type;
    @SerializedName("activityDesc")
    private String campaignDesc;
    private String discountDesc;

    @SerializedName("withActivityPage")
    private boolean withCampaignPage;
    private boolean qualified;

    public String getCampaignDesc() {
        return campaignDesc;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public CampaignType getType() {
        // Parses the stored string every time it is called, through CampaignType.fromString.
        return CampaignType.fromString(type);
    }

    public boolean isWithCampaignPage() {
        return withCampaignPage;
    }

    public boolean isQualified() {
        return qualified;
    }

}
