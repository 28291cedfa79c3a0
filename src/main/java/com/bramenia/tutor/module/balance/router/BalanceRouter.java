/*
 * Registers both the tutor/user/money and tutor/user/balanceAndCoupon URIs with the router base
 * class and resolves either of them to BalanceSummaryFragment.
 */
package com.bramenia.tutor.module.balance.router;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.balance.BalanceSummaryFragment;

public class BalanceRouter extends RouteHandler {

    public BalanceRouter() {
        super(false, UriHelper.buildUris("tutor/user/money", "tutor/user/balanceAndCoupon"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return BalanceSummaryFragment.class;
    }
}
