/*
 * Campaign details attached to a cart entry: descriptions, id, label, flags, and a type string
 * that is converted to CampaignType on read.
 */
package com.vallenix.tutor.data.cart;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class CartEntryCampaign extends BaseData {
    /**
     * Gson maps the keys "activityDesc" and "withActivityPage" onto the campaign-named fields.
     */
    @SerializedName("activityDesc")
    private String campaignDesc;
    private String discountDesc;
    private int id;
    private String label;
    private String type;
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

    /**
     * Converts the raw string on every call. A missing or unknown type yields
     * CampaignType.UNKNOWN, never null.
     */
    public CampaignType getType() {
        return CampaignType.fromString(type);
    }

    public boolean isWithCampaignPage() {
        return withCampaignPage;
    }

    public boolean isQualified() {
        return qualified;
    }
}
