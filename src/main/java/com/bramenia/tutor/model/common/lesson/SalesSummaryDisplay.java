/*
 * Display state for a sales summary: current and original price, their descriptions, a sale state,
 * an optional tip and an enabled flag. The constructor sets the prices, descriptions and state.
 * tip stays null and enabled stays false until their setters are called, and the sale state can be
 * replaced later.
 */
package com.bramenia.tutor.model.common.lesson;

public class SalesSummaryDisplay {
    private double price;
    private double originalPrice;
    private String priceDescription;
    private String saleDescription;
    private SaleState saleState;
    private String tip;
    private boolean enabled;

    public SalesSummaryDisplay(double price, double originalPrice, String priceDescription, String saleDescription, SaleState saleState) {
        this.price = price;
        this.originalPrice = originalPrice;
        this.priceDescription = priceDescription;
        this.saleDescription = saleDescription;
        this.saleState = saleState;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getSaleDescription() {
        return saleDescription;
    }

    public SaleState getSaleState() {
        return saleState;
    }

    /**
     * Allows the state chosen at construction to be overridden afterwards, for example after a
     * purchase.
     */
    public void setSaleState(SaleState saleState) {
        this.saleState = saleState;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Sale lifecycle states. The Deprecated annotation applies only to overdue; cancel is not
     * deprecated.
     */
    public enum SaleState {
        normal, notLaunch, preSell, purchased, soldOut, stopSale,
        @Deprecated
        overdue, cancel,
    }
}
