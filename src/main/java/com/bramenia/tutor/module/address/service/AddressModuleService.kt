/*
 * Answers the mediator's AddressService with this module's fragment classes. Callers reach the
 * address pages through that interface and get classes back, not instances.
 */
package com.bramenia.tutor.module.address.service

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.address.AddressService
import com.bramenia.tutor.module.address.AddressListFragment
import com.bramenia.tutor.module.address.EditAddressFragment

/**
 * The address module's [AddressService]: the address list that the settings and account screens
 * open.
 */
class AddressModuleService : AddressService {
    /**
     * Returns the class only; creating the fragment and giving it arguments is left to the caller.
     */
    override fun getAddressFragmentClass(): Class<out Fragment> = AddressListFragment::class.java

    /** An order without an address opens the new-address form, which returns the saved address. */
    override fun createPageClass(): Class<out Fragment> = EditAddressFragment::class.java
}
