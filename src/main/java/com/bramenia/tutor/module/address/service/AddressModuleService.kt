package com.bramenia.tutor.module.address.service

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.address.AddressService
import com.bramenia.tutor.module.address.AddressListFragment

/**
 * The address module's [AddressService]: the address list that the settings and account screens
 * open.
 */
class AddressModuleService : AddressService {
    override fun getAddressFragmentClass(): Class<out Fragment> = AddressListFragment::class.java
}
