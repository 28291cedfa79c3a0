/*
 * Extends a lesson list item with cart data: first and last position flags, display start and end
 * times, sale type, product ids and campaign. CartGroupType and CartEntryCampaign also sit above
 * the lesson lists, on CartEntryGroup and CartEntry. Matching fields with setters here let each
 * lesson carry those values itself.
 */
package com.vallenix.tutor.data.cart;

import com.vallenix.tutor.data.course.lesson.LessonListItem;

import java.util.List;

public class CartListItem extends LessonListItem {
    /* 是否是购物车分组中的第一项 */
    private boolean isFirstItemInGroup;
    /* 是否是购物车分组中的最后一项 */
    private boolean isLastItemInGroup;
    /* 课程显示的开始时间 */
    private int displayStartTime;
    /* 课程显示的结束时间 */
    private int displayEndTime;
    /* 购物车课程的状态，onSale:热卖，preSale:即将开售，expired:过期 */
    private CartGroupType saleType;
    /**
     * Stored and returned exactly as given, with no copy made.
     */
    private List<Integer> productIds;

    /**
     * Has no serialized-name annotation, unlike the campaign field in CartEntry.
     */
    private CartEntryCampaign campaign;


    public int getDisplayStartTime() {
        return displayStartTime;
    }

    public int getDisplayEndTime() {
        return displayEndTime;
    }

    public CartGroupType getSaleType() {
        return saleType;
    }

    public void setSaleType(CartGroupType saleType) {
        this.saleType = saleType;
    }

    public CartEntryCampaign getCampaign() {
        return campaign;
    }

    public void setCampaign(CartEntryCampaign campaign) {
        this.campaign = campaign;
    }

    /**
     * The first and last flags are set separately. Nothing here ties them to the item's actual
     * position in a list.
     */
    public boolean isFirstItemInGroup() {
        return isFirstItemInGroup;
    }

    public void setFirstItemInGroup(boolean isFirstItemInGroup) {
        this.isFirstItemInGroup = isFirstItemInGroup;
    }

    public boolean isLastItemInGroup() {
        return isLastItemInGroup;
    }

    public void setLastItemInGroup(boolean isLastItemInGroup) {
        this.isLastItemInGroup = isLastItemInGroup;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }
}
