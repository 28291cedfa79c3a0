/*
 * Looks up the address module through ServiceLocator on each call and reuses its address list page
 * as the page to complete.
 */
package com.bramenia.android.mediator.address

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.ServiceLocator

/**
 * Sends the user to the address module's address list, where the missing address is filled in.
 */
class DefaultPostAddressService : PostAddressService {
    override fun completeInfoPage(): Class<out Fragment> = ServiceLocator.getAddressService().getAddressFragmentClass()
}
