/*
 * Holds an order's money breakdown and the flags for which payment parts apply: discount, balance,
 * third-party pay and coin. It also carries a coin description and an optional CoinRule title and
 * content. The fields are only read, through getters. The third-party pay types are stored as raw
 * strings and turned into PayMethod values on each read.
 */
package com.bramenia.tutor.module.payment.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

/**
 * 订单的金额信息
 */
public class OrderCost extends BaseData {

    private int orderId;
    /**
     * Amounts are kept as strings, so any arithmetic on them needs a parse first, for example
     * MoneyUtils.parseMoney.
     */
    private String price;
    private String realPrice;
    private String discount;
    private String couponFee; // 优惠券的优惠
    private String coinFee;
    private String balanceFee;
    private String thirdPartyFee;

    private boolean withDiscount;
    private boolean withBalancePay;
    private boolean withThirdPartyPay;
    /**
     * Raw type names as received; getThirdPartyPayTypes converts them, so callers never see these
     * strings directly.
     */
    private List<String> thirdPartyPayTypes;

    private boolean withCoin;
    private String coinDesc;
    private CoinRule coinRule;


    /**
     * Title and text pair describing the coin rules, read alongside coinDesc when withCoin is set.
     */
    public static class CoinRule extends BaseData {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getDiscount() {
        return discount;
    }
    public String getCouponFee() {
        return couponFee;
    }
    public String getCoinFee() {
        return coinFee;
    }

    public String getBalanceFee() {
        return balanceFee;
    }

    public String getThirdPartyFee() {
        return thirdPartyFee;
    }

    public boolean isWithDiscount() {
        return withDiscount;
    }

    public boolean isWithBalancePay() {
        return withBalancePay;
    }

    public boolean isWithThirdPartyPay() {
        return withThirdPartyPay;
    }

    public boolean isWithCoin() {
        return withCoin;
    }

    public String getCoinDesc() {
        return coinDesc;
    }

    public CoinRule getCoinRule() {
        return coinRule;
    }

    /**
     * Runs the stored strings through PayMethod.fromStringArray on every call.
     * OrderPaymentState.getThirdPartyPayMethods uses this list when no server PaymentInfo supplies
     * types.
     */
    public List<PayMethod> getThirdPartyPayTypes() {
        return PayMethod.fromStringArray(thirdPartyPayTypes);
    }

}
