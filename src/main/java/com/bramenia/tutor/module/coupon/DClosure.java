/*
 * Kotlin Function1 bound to one CouponListFragment that opens the coupon rules page. The fragment
 * reference is fixed at construction and is used both as the routing source and to read a
 * localized string.
 */
package com.bramenia.tutor.module.coupon;

import android.view.View;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.webview.WebViewLinks;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.router.Router;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DClosure implements Function1 {
    final CouponListFragment fragment;

    DClosure(CouponListFragment couponListFragment) {
        this.fragment = couponListFragment;
    }

    /**
     * Routes from the fragment to the web view URI. The arguments are built from the coupon help
     * URL and the tutor_coupon_rules string. After that it opens the "/click/couponChoice/help"
     * route, and it returns Unit because Function1 must return a value.
     */
    public final Unit showCouponRules(View view) {
        Router.routeFromFragment(this.fragment, WebViewLinks.getOpenWebViewUri(), ServiceLocator.getWebViewService()
                .createArguments(ApiUrls.getCouponHelpUrl(), this.fragment.getString(R.string.tutor_coupon_rules), false, false));
        RouteBuilder.create().openUrl("/click/couponChoice/help");
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means a non-View argument fails with ClassCastException before any routing
        // happens.
        return showCouponRules((View) obj);
    }
}
