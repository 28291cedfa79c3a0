/*
 * Extends a lesson list item with cart data. Some fields are parsed from the response, such as
 * showSimilarLessons and keyfrom. Others are set on the client after parsing: the sale type and
 * campaign of the lesson's group, its first and last position flags, a variant list, and an
 * edit-selection flag. Nothing here fills the client-set fields, so they stay null or false until
 * a caller sets them.
 */
package com.bramenia.tutor.module.cart.model;

import com.bramenia.tutor.model.common.lesson.LessonListItem;
import com.bramenia.tutor.model.common.product.ProductVariant;

import java.util.List;

/**
 * 购物车-课程
 */
public class CartListItem extends LessonListItem {

    private boolean showSimilarLessons;
    // 添加到购物车时的埋点
    private String keyfrom;

    // 前端追加字段

    // 购物车类型
    private CartGroupType saleType;

    // 所属营销活动及在分组中的位置
    private CartEntryCampaign campaign;
    private boolean isFirstItemInGroup;
    private boolean isLastItemInGroup;
    private List<ProductVariant> productVariants;

    // 本地标识字段
    // 选中课程
    private boolean selectedForEdit;

    public boolean isShowSimilarLessons() {
        return showSimilarLessons;
    }

    public String getKeyfrom() {
        return keyfrom;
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

    public boolean isFirstItemInGroup() {
        return isFirstItemInGroup;
    }

    public void setFirstItemInGroup(boolean firstItemInGroup) {
        isFirstItemInGroup = firstItemInGroup;
    }

    public boolean isLastItemInGroup() {
        return isLastItemInGroup;
    }

    public void setLastItemInGroup(boolean lastItemInGroup) {
        isLastItemInGroup = lastItemInGroup;
    }

    public List<ProductVariant> getProductVariants() {
        return productVariants;
    }

    public void setProductVariants(List<ProductVariant> productVariants) {
        this.productVariants = productVariants;
    }

    public ProductVariant getProductVariant() {
        // Reads through the inherited product, so it needs getProduct to be non-null. The result
        // is separate from the productVariants list set by the client.
        return getProduct().getProductVariant();
    }

    public boolean isSelectedForEdit() {
        return selectedForEdit;
    }

    public void setSelectedForEdit(boolean selectedForEdit) {
        this.selectedForEdit = selectedForEdit;
    }

}
