/*
 * Builds the request body for opening an order from a cart. Each product id becomes an item of
 * quantity one, and an optional campaign ties a copy of those ids to a campaign id. The Gson
 * annotations rename the campaign list to productActivities and its id to activityId in the
 * serialized form. Repeated calls to addItemsAndCampaign append to both lists.
 */
package com.vallenix.tutor.data.order;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * cart open order request.
 * build the cart open order.
 */
public class CartOpenOrder extends BaseData {

    private List<ProductItem> items = new ArrayList<>();
    @SerializedName("productActivities")
    private List<ProductCampaign> productCampaigns = new ArrayList<>();
    private String keyfrom;

    public void setKeyfrom(String keyfrom) {
        this.keyfrom = keyfrom;
    }

    /**
     * For ids [5, 7] and campaign 3 this adds two items of quantity 1 and one campaign holding [5,
     * 7]; a campaign id of -1 adds the items only. An empty id list adds nothing, not even the
     * campaign.
     */
    public void addItemsAndCampaign(List<Integer> productIds, int campaignId) {
        if (CollectionUtils.isEmpty(productIds)) {
            return;
        }
        // ProductItem
        for (int productId : productIds) {
            ProductItem item = new ProductItem(productId, 1);
            this.items.add(item);
        }
        // campaign
        if (campaignId != -1) {
            ProductCampaign campaign = new ProductCampaign(campaignId, productIds);
            this.productCampaigns.add(campaign);
        }
    }

    private static class ProductItem extends BaseData {
        private int productId;
        private int quantity;

        ProductItem(int productId, int quantity) {
            this.productId = productId;
            this.quantity = quantity;
        }
    }

    private static class ProductCampaign extends BaseData {
        @SerializedName("activityId")
        private int campaignId;
        private List<Integer> productIds;

        ProductCampaign(int campaignId, @NonNull List<Integer> productIds) {
            this.campaignId = campaignId;
            // Copies the ids, so later changes to the caller's list do not alter this campaign.
            this.productIds = new ArrayList<>(productIds);
        }
    }
}
