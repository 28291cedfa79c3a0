/*
 * Serializable checkout state for one order that merges two sources: the server's PaymentInfo on
 * the order, when present, and the local OrderCost plus the user's coupon and coin choices. Most
 * fee and flag getters prefer PaymentInfo, which marks a pending payment whose terms are fixed,
 * and fall back to OrderCost otherwise. Setting a delivery address drops the stored express
 * availability, so availability must be set again after any address change. Several getters read
 * orderCost directly, so setOrderCost must come before them.
 */
package com.bramenia.tutor.module.payment.model;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.model.common.payment.ExpressAvailability;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.model.common.payment.PaymentInfo;
import com.bramenia.tutor.model.common.payment.orderitem.OpenOrderItemType;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.bramenia.tutor.module.payment.R;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的支付状态资料
 */
public class OrderPaymentState implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -7206001964926866399L;

    private OpenOrder order;
    private DeliveryAddress deliveryAddress;
    private ExpressAvailability expressAvailability;
    private OrderCost orderCost;
    private CouponSummary couponSummary;
    private Coupon coupon;
    private boolean paymentDone;
    private boolean fixedPrice;
    /**
     * The user's local coin choice; isWithCoin ignores it whenever the order carries PaymentInfo.
     */
    private boolean withCoin;
    private OrderActivity orderActivity;
    private boolean refundable;
    public boolean selected; //是否被选中

    public boolean isFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(boolean fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public OpenOrder getOrder() {
        return order;
    }

    public void setOrder(OpenOrder order) {
        this.order = order;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress addr) {
        // Availability belongs to the old address, so it is cleared here and
        // getExpressAvailability returns null until setExpressAvailability is called again.
        deliveryAddress = addr;
        expressAvailability = null;
    }

    public ExpressAvailability getExpressAvailability() {
        return expressAvailability;
    }

    public void setExpressAvailability(ExpressAvailability availability) {
        expressAvailability = availability;
    }

    public void setOrderCost(OrderCost orderCost) {
        this.orderCost = orderCost;
    }

    public CouponSummary getCouponSummary() {
        return couponSummary;
    }

    public void setCouponSummary(CouponSummary couponSummary) {
        this.couponSummary = couponSummary;
    }

    public void clearCouponSummary() {
        this.couponSummary = null;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public boolean isPaymentDone() {
        return paymentDone;
    }

    public void setPaymentDone(boolean paymentDone) {
        this.paymentDone = paymentDone;
    }

    public OrderCost getOrderCost() {
        return orderCost;
    }

    public String getOrderPrice() {
        // This getter and the three after it dereference orderCost without a check, so they need
        // setOrderCost first; getTotalAmount is the variant that tolerates a missing cost.
        return orderCost.getPrice();
    }

    public String getCouponFee() {
        return orderCost.getCouponFee();
    }

    public boolean isWithDiscount() {
        return orderCost.isWithDiscount();
    }

    public String getDiscount() {
        return orderCost.getDiscount();
    }

    public boolean isWithBalancePay() {
        // PaymentInfo wins when present: a reopened pending order reports the balance flag stored
        // on the server, whatever OrderCost says.
        return hasPaymentInfo() ? getPaymentInfo().getWithBalancePay() : orderCost.isWithBalancePay();
    }

    public String getBalanceFee() {
        return hasPaymentInfo() ? getPaymentInfo().getBalance() : orderCost.getBalanceFee();
    }

    public boolean isWithThirdPartyPay() {
        // Uses || instead of a PaymentInfo flag: any order with PaymentInfo counts as having a
        // third-party part, and only without it does OrderCost decide.
        return hasPaymentInfo() || orderCost.isWithThirdPartyPay();
    }

    public String getThirdPartyFee() {
        return hasPaymentInfo() ? getPaymentInfo().getDueFee() : orderCost.getThirdPartyFee();
    }

    public boolean hasPaymentInfo() {
        return getPaymentInfo() != null;
    }

    public String getDiscountLabel() {
        // Label priority: the activity's own name, then the multi-subject string, then the generic
        // activity-discount string.
        if (orderActivity != null) {
            return orderActivity.getActivityName();
        } else if (isMultiSubject()) {
            return ResourceUtils.getString(R.string.tutor_multiple_subjects_discount);
        } else {
            return ResourceUtils.getString(R.string.tutor_activity_discount);
        }
    }

    public boolean isMultiSubject() {
        return getOrder() != null && getOrder().isMultiSubject();
    }

    public PaymentInfo getPaymentInfo() {
        // Null-safe: with no order there is no PaymentInfo, so every fee getter falls back to
        // OrderCost or local fields.
        return order != null ? order.getPaymentInfo() : null;
    }

    public List<PayMethod> getThirdPartyPayMethods() {
        // Falls through when PaymentInfo exists but has no types, then tries OrderCost, and
        // returns null when neither has any, so callers must handle null.
        if (hasPaymentInfo() && getPaymentInfo().getThirdPartyPayTypes() != null) {
            return PayMethod.fromStringArray(getPaymentInfo().getThirdPartyPayTypes());
        } else if (orderCost != null && orderCost.getThirdPartyPayTypes() != null) {
            return orderCost.getThirdPartyPayTypes();
        } else {
            return null;
        }
    }

    public int getOrderId() {
        // 0 stands for no order; getCreatedTime and getExpiredTime below use 0 the same way.
        return order == null ? 0 : order.id;
    }

    public long getCreatedTime() {
        return order != null ? order.createdTime : 0;
    }

    public long getExpiredTime() {
        return order != null ? order.expiredTime : 0;
    }

    public int getCouponId() {
        // Priority: the server's coupon id for a pending payment, then the locally chosen coupon,
        // else 0 for none.
        if (hasPaymentInfo()) {
            return getPaymentInfo().getCouponId();
        } else if (coupon != null) {
            return coupon.getId();
        }
        return 0;
    }

    public boolean isWithCoin() {
        // PaymentInfo's recorded coin flag overrides the local choice made through setWithCoin.
        return hasPaymentInfo() ? getPaymentInfo().getWithCoin() : withCoin;
    }

    public void setWithCoin(boolean withCoin) {
        this.withCoin = withCoin;
    }

    public String getCoinAmount() {
        // Three cases: PaymentInfo's coin; else OrderCost's coin fee if coin is used; else "0".
        // For example, with no PaymentInfo and setWithCoin(false), the result is "0" whatever
        // coinFee holds.
        return hasPaymentInfo() ? getPaymentInfo().getCoin() :
                isWithCoin() ? orderCost.getCoinFee() : String.valueOf(0);
    }

    public OrderActivity getOrderActivity() {
        return orderActivity;
    }

    public void setOrderActivity(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isTransferSpread() {
        return OpenOrderItemType.TRANSFER_SPREAD == OpenOrderItemType.fromOrder(getOrder());
    }

    /**
     * An order whose payment details the server already holds (a pending payment reopened from
     * the order list); its coupon, coin and fees are fixed.
     */
    public boolean isPendingPayment() {
        return hasPaymentInfo();
    }

    /** The coupon of a pending payment is fixed, so it cannot be chosen again. */
    public boolean isCouponDisabled() {
        return hasPaymentInfo();
    }

    /** The order's price before coupon and discounts; "0" while the cost is not loaded. */
    public String getTotalAmount() {
        return orderCost != null && orderCost.getPrice() != null ? orderCost.getPrice() : "0";
    }

    /** What the coupon takes off the price; "0" when nothing is known of it. */
    public String getCouponDiscount() {
        // PaymentInfo's fee is taken even when OrderCost also has one. An empty string is treated
        // like null, so a fee of "" yields "0".
        String fee = hasPaymentInfo() ? getPaymentInfo().getCouponFee()
                : orderCost != null ? orderCost.getCouponFee() : null;
        return fee == null || fee.isEmpty() ? "0" : fee;
    }

    /**
     * Returns the same field as getCoupon.
     */
    public Coupon getSelectedCoupon() {
        return coupon;
    }
}
