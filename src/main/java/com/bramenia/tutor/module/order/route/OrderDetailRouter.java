/*
 * Routes the tutor/user/order/detail URI to OrderDetailFragment. Before the base handler builds
 * the bundle, it copies the order id and product type from the incoming extras into the fragment's
 * own argument keys.
 */
package com.bramenia.tutor.module.order.route;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.BundleHelper;
import com.bramenia.tutor.infra.router.LegacyRouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.order.OrderDetailFragment;

public class OrderDetailRouter extends LegacyRouteHandler {

    public OrderDetailRouter() {
        super(true, UriHelper.buildUris(
                "tutor/user/order/detail"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return OrderDetailFragment.class;
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle extras) {
        // The extras are renamed to the fragment's keys before calling super, so the base
        // prepareBundle receives them already renamed; orderId is copied as an int and productType
        // as a string.
        BundleHelper.copyIntExtra("orderId", OrderDetailFragment.ArgKeys.getOrderIdKey(), extras);
        BundleHelper.copyStringExtra("productType",
                OrderDetailFragment.ArgKeys.getProductTypeKey(), extras);
        return super.prepareBundle(uri, extras);
    }

}
