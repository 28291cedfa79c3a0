/*
 * Implements FragmentRouter for the address module. The address list is the primary fragment, the
 * address editor is the secondary one, and argument bundles come from the list fragment.
 */
package com.bramenia.tutor.module.address.region

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.fragment.FragmentRouter
import com.bramenia.tutor.module.address.AddressListFragment
import com.bramenia.tutor.module.address.EditAddressFragment

class AddressFragmentProvider : FragmentRouter {

    override fun getPrimaryFragmentClass(): Class<out Fragment> {
        return AddressListFragment::class.java
    }

    override fun getSecondaryFragmentClass(): Class<out Fragment> {
        return EditAddressFragment::class.java
    }

    /**
     * Forwards the three flags unchanged, so the bundle layout is whatever
     * AddressListFragment.createArgs defines.
     */
    override fun createArgs(primaryMode: Int, fromPayment: Boolean, fromOrder: Boolean): Bundle {
        return AddressListFragment.createArgs(primaryMode, fromPayment, fromOrder)
    }
}
