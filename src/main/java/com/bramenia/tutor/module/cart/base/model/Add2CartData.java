/*
 * Holds the add-to-cart payload: an optional source tag and a list of product and variant pairs,
 * each sent with a quantity of one.
 */
package com.bramenia.tutor.module.cart.base.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class Add2CartData extends BaseData {

    private String keyfrom;
    /**
     * Starts as an empty list rather than null, so addItem works after either constructor.
     */
    private List<Add2CartItem> items = new ArrayList<>();

    public Add2CartData() {
    }

    /**
     * A shortcut for a single item; more items can be added afterwards with addItem.
     */
    public Add2CartData(int productId, int productVariantId) {
        this();
        items.add(new Add2CartItem(productId, productVariantId));
    }

    /**
     * Duplicates are not merged: adding the same pair twice gives two entries, each with quantity
     * 1.
     */
    public void addItem(int productId, int productVariantId) {
        items.add(new Add2CartItem(productId, productVariantId));
    }

    public void setKeyfrom(String keyfrom) {
        this.keyfrom = keyfrom;
    }

    private static class Add2CartItem extends BaseData {

        private int productId;
        private int variantId;
        /**
         * Never changed after construction, so every item is sent with quantity 1.
         */
        private int quantity = 1;

        Add2CartItem(int productId, int variantId) {
            this.productId = productId;
            this.variantId = variantId;
        }

    }

}
