/*
 * Supplies the hints AddressListFragment's list shows: the empty-address text and image from
 * resources, and an empty string as the no-more text.
 */
package com.bramenia.tutor.module.address;

import com.vallenix.tutor.base.fragment.ListPageFragment;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

class EmptyAddressStateProvider extends ListPageFragment<DeliveryAddress>.LoadListHints {

    final AddressListFragment fragment;

    EmptyAddressStateProvider(AddressListFragment fragment) {
        // LoadListHints is an inner class of ListPageFragment, so this qualified super call
        // supplies the fragment as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtils.getString(R.string.tutor_empty_address);
    }

    @Override
    protected String getNoMoreText() {
        return "";
    }

    @Override
    protected int getEmptyImage() {
        return R.drawable.tutor_icon_no_addresses;
    }
}
