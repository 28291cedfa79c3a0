/*
 * Holds one server-side entry, a campaign with the lessons under it. The JSON key activity fills
 * the campaign field, so the field name can differ from the wire name.
 */
package com.bramenia.tutor.module.cart.model;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购物车-Cart Entry，服务端提供的分组，包含营销活动及其课程
 */
public class CartEntry extends BaseData {

    private List<CartListItem> lessons;

    @SerializedName("activity")
    private CartEntryCampaign campaign;

    public CartEntryCampaign getCampaign() {
        return campaign;
    }

    public List<CartListItem> getLessons() {
        return lessons;
    }

}
