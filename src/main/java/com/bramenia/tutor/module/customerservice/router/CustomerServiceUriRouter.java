/*
 * Maps one route path to the customer-service chat page. The constructor hands its flag and path
 * list to RouteHandler. getFragmentClass ignores the uri and always names CustomerServiceFragment,
 * leaving the query to arrive as the page's arguments.
 */
package com.bramenia.tutor.module.customerservice.router;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.customerservice.CustomerServiceFragment;

/**
 * Opens the customer-service chat for tutor/user/message/customerService (the query, such as
 * isPreSaleMode, reaches the page as its arguments); signing in comes first.
 */
public class CustomerServiceUriRouter extends RouteHandler {

    public CustomerServiceUriRouter() {
        super(true, UriHelper.buildUris("tutor/user/message/customerService"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return CustomerServiceFragment.class;
    }
}
