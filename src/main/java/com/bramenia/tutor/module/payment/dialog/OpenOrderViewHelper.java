/*
 * Binds the delivery address and coupon sections of an order page from an OrderPaymentState.
 * bindAddressView inflates or finds the address entry and shows either its empty or its filled
 * variant. It wires both variants to one listener, which checks the network and then opens address
 * creation or selection. validateDeliveryAddress returns the first problem it finds in an address
 * as a message. bindCouponView chooses among hidden, discount, valid-count and no-coupon displays,
 * then attaches a CouponClickListener.
 */
package com.bramenia.tutor.module.payment.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.widget.business.AccountValidator;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.bramenia.tutor.module.payment.PaymentIds;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;
import com.bramenia.tutor.module.payment.money.MoneyUtils;

public class OpenOrderViewHelper
{
    /**
     * Checks run in a fixed order: missing address or id 0, empty name, empty phone, invalid
     * phone, empty province, empty detail. The string for the first failure is returned; null
     * means the address passed every check.
     */
    public static String validateDeliveryAddress(final DeliveryAddress deliveryAddress) {
        if (deliveryAddress == null || deliveryAddress.getId() == 0) {
            return ResourceUtils.getString(PaymentIds.StringIds.tutor_toast_address_invalid);
        }
        if (TextUtils.isEmpty(deliveryAddress.getName())) {
            return ResourceUtils.getString(PaymentIds.StringIds.tutor_toast_address_name_empty);
        }
        final String phone = deliveryAddress.getPhone();
        if (TextUtils.isEmpty(phone)) {
            return ResourceUtils.getString(PaymentIds.StringIds.tutor_toast_address_phone_empty);
        }
        // A phone must be exactly 11 characters and checkMobile must return an empty result. A
        // 10-digit number fails on length, and the short-circuit means checkMobile is never called
        // for it.
        if (phone.length() != 11 || !TextUtils.isEmpty(AccountValidator.checkMobile(ApplicationHelper.getApplicationContext(), phone))) {
            return ResourceUtils.getString(PaymentIds.StringIds.tutor_toast_address_phone_invalid);
        }
        if (TextUtils.isEmpty(deliveryAddress.getProvince())) {
            return ResourceUtils.getString(PaymentIds.StringIds.tutor_toast_address_area_empty);
        }
        if (TextUtils.isEmpty(deliveryAddress.getAddress())) {
            return ResourceUtils.getString(PaymentIds.StringIds.tutor_toast_address_detail_empty);
        }
        return null;
    }
    
    public static void bindAddressView(final BaseViewFragment baseViewFragment, final OrderPaymentState orderState, final FrogLogger frogLogger) {
        // A ViewStub leaves the hierarchy once it is inflated. The first call therefore inflates
        // it, and later calls look up the entry view by id instead. If neither view is found,
        // nothing is bound.
        final ViewStub viewStub = (ViewStub)baseViewFragment.findViewById2(PaymentIds.ViewIds.tutor_delivery_address_stub);
        View addressView;
        if (viewStub != null) {
            addressView = viewStub.inflate();
        }
        else {
            addressView = baseViewFragment.findViewById2(PaymentIds.ViewIds.tutor_delivery_address_entry);
        }
        if (addressView == null) {
            return;
        }
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Without a network, a click only shows an error toast; it neither logs nor
                // navigates.
                if (!NetworkHelper2.isNetworkAvailable()) {
                    ToastUtils.show(baseViewFragment, PaymentIds.StringIds.tutor_api_net_error);
                    return;
                }
                // For an order awaiting payment, a route carrying the keyfrom argument and the
                // order id is also opened before the click is logged.
                if (orderState.isPendingPayment()) {
                    final String keyFrom = ArgumentHelper.getString(baseViewFragment.getArguments(), "keyfrom");
                    RouteBuilder.create().put("keyfrom", keyFrom).put("orderId", orderState.getOrderId()).openUrl("/click/paymentPending/address");
                }
                frogLogger.click(new String[] { "mailAddress" });
                OpenOrderViewHelper.startAddressSelection(baseViewFragment, orderState);
            }
        };
        // Both variants share one listener, so whichever is visible behaves the same on click.
        final View emptyAddressEntry = addressView.findViewById(PaymentIds.ViewIds.empty_address_entry);
        emptyAddressEntry.setOnClickListener(onClickListener);
        final View filledAddressEntry = addressView.findViewById(PaymentIds.ViewIds.non_empty_address_entry);
        filledAddressEntry.setOnClickListener(onClickListener);
        final DeliveryAddress deliveryAddress = orderState.getDeliveryAddress();
        // An address with no name counts as empty even if it has an id. The empty variant then
        // shows, yet startAddressSelection can still open the select page for that id.
        if (deliveryAddress == null || TextUtils.isEmpty(deliveryAddress.getName())) {
            emptyAddressEntry.setVisibility(View.VISIBLE);
            filledAddressEntry.setVisibility(View.GONE);
            return;
        }
        emptyAddressEntry.setVisibility(View.GONE);
        filledAddressEntry.setVisibility(View.VISIBLE);
        ((TextView)filledAddressEntry.findViewById(PaymentIds.ViewIds.address_name)).setText(deliveryAddress.getName());
        ((TextView)filledAddressEntry.findViewById(PaymentIds.ViewIds.address_phone)).setText(deliveryAddress.getPhone());
        ((TextView)filledAddressEntry.findViewById(PaymentIds.ViewIds.address_detail)).setText(deliveryAddress.getFullAddress());
    }
    
    /**
     * Both pages use request code 142. With no address, or id 0, the create page opens modally
     * with no arguments; otherwise the select page opens with the current address id in its
     * arguments.
     */
    private static void startAddressSelection(final BaseViewFragment baseViewFragment, final OrderPaymentState orderPaymentState) {
        final DeliveryAddress deliveryAddress = orderPaymentState.getDeliveryAddress();
        if (deliveryAddress == null || deliveryAddress.getId() == 0) {
            baseViewFragment.launchModal(ServiceLocator.getAddressService().createPageClass(), null, 142);
            return;
        }
        baseViewFragment.launch(ServiceLocator.getAddressService().selectPageClass(), ServiceLocator.getAddressService().selectPageArguments(deliveryAddress.getId(), true, false), 142);
    }
    
    /**
     * With a non-positive total, or coupons disabled, the entry is hidden. With at least one valid
     * coupon it is enabled and shows either the discount through format or the valid-coupon count.
     * Otherwise it shows the no-coupon text. format must take the discount as its single
     * placeholder argument.
     */
    public static void bindCouponView(final BaseViewFragment baseViewFragment, final OrderPaymentState orderPaymentState, final String format, final FrogLogger frogLogger) {
        final View couponEntry = baseViewFragment.findViewById2(PaymentIds.ViewIds.tutor_choose_coupon);
        final TextView couponPayView = (TextView)baseViewFragment.findViewById2(PaymentIds.ViewIds.tutor_coupon_pay);
        final TextView selectedCouponNameView = (TextView)baseViewFragment.findViewById2(PaymentIds.ViewIds.selectedCouponName);
        if (MoneyUtils.isPositiveMoney(orderPaymentState.getTotalAmount()) && !orderPaymentState.isCouponDisabled()) {
            if (orderPaymentState.getCouponSummary() != null && orderPaymentState.getCouponSummary().getValidCount() > 0) {
                couponEntry.setEnabled(true);
                couponEntry.setVisibility(View.VISIBLE);
                if (couponPayView != null) {
                    if (MoneyUtils.isPositiveMoney(orderPaymentState.getCouponDiscount())) {
                        // The discount text is shown in gray. The selected coupon's name is
                        // revealed only when both the name view and a selected coupon exist.
                        couponPayView.setText(SpannableBuilder.createFrom(String.format(format, new Object[] { orderPaymentState.getCouponDiscount() })).setColor(ResourceUtils.getColor(PaymentIds.ColorIds.tutor_color_std_Gray_01)).getText());
                        if (selectedCouponNameView != null && orderPaymentState.getSelectedCoupon() != null) {
                            selectedCouponNameView.setVisibility(View.VISIBLE);
                            selectedCouponNameView.setText(orderPaymentState.getSelectedCoupon().getName());
                        }
                    }
                    else {
                        // selectedCouponNameView is dereferenced here without the null check used in
                        // the branch above.
                        selectedCouponNameView.setVisibility(View.GONE);
                        // With no positive discount, the valid-coupon count is shown in orange
                        // instead.
                        couponPayView.setText(SpannableBuilder.createFrom(ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_coupon_valid_count, new Object[] { orderPaymentState.getCouponSummary().getValidCount() })).setColor(ResourceUtils.getColor(PaymentIds.ColorIds.tutor_color_std_Orange_01)).getText());
                    }
                }
            }
            else {
                couponEntry.setVisibility(View.VISIBLE);
                couponPayView.setText(SpannableBuilder.createFrom(ResourceUtils.getString(PaymentIds.StringIds.tutor_no_available_coupon)).setColor(ResourceUtils.getColor(PaymentIds.ColorIds.tutor_color_std_Gray_07)).getText());
            }
        }
        else {
            couponEntry.setVisibility(View.GONE);
        }
        // Runs after every branch, so the entry carries a CouponClickListener whenever the view
        // exists.
        bindCouponClickListener(baseViewFragment, orderPaymentState, frogLogger, couponEntry);
    }
    
    private static void bindCouponClickListener(final BaseViewFragment baseViewFragment, final OrderPaymentState orderPaymentState, final FrogLogger frogLogger, final View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new CouponClickListener(frogLogger, orderPaymentState, baseViewFragment));
    }
}
