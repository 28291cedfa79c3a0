/*
 * Holds the products to add to a cart, plus an optional keyfrom string. Each product id becomes an
 * item with quantity 1.
 */
package com.vallenix.tutor.data.cart;

import com.vallenix.tutor.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

public class Add2CartData extends BaseData {
    private String keyfrom;
    private List<Add2CartItem> items;

    public Add2CartData(int productId) {
        items = new ArrayList<>();
        items.add(new Add2CartItem(productId));
    }

    public void addItem(int productId) {
        items.add(new Add2CartItem(productId));
    }

    /**
     * Keeps the given list itself rather than a copy, so addItem and any outside changes act on
     * the same list.
     */
    public Add2CartData(List<Add2CartItem> items) {
        this.items = items;
    }

    public void setKeyfrom(String keyFrom) {
        this.keyfrom = keyFrom;
    }

    private static class Add2CartItem extends BaseData {
        private int productId;
        /**
         * Every item starts at quantity 1, and nothing here changes it.
         */
        private int quantity = 1;

        public Add2CartItem(int productId) {
            this.productId = productId;
        }
    }
}
