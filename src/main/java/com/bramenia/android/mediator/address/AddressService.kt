package com.bramenia.android.mediator.address

import androidx.fragment.app.Fragment

/**
 * What the address module offers other screens: its address list, which the settings screen
 * opens. The module registers its implementation with ServiceLocator.register; until then
 * ServiceLocator.getAddressService() answers null.
 */
interface AddressService {
    fun getAddressFragmentClass(): Class<out Fragment>
}
