/*
 * A single-method hook that answers with a fragment class, so callers open the page without
 * knowing its module.
 */
package com.bramenia.android.mediator.address

import androidx.fragment.app.Fragment

/**
 * Where the post-address prompt sends a user whose orders still lack a delivery address.
 * [DefaultPostAddressService] answers while no module registers one.
 */
interface PostAddressService {
    fun completeInfoPage(): Class<out Fragment>
}
