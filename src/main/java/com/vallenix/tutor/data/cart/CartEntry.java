/*
 * One cart entry: a campaign together with the lessons it covers.
 */
package com.vallenix.tutor.data.cart;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartEntry extends BaseData {

    /**
     * Gson fills this field from the JSON key "activity".
     */
    @SerializedName("activity")
    private CartEntryCampaign campaign;

    private List<CartListItem> lessons;

    public CartEntryCampaign getCampaign() {
        return campaign;
    }

    public List<CartListItem> getLessons() {
        return lessons;
    }
}
