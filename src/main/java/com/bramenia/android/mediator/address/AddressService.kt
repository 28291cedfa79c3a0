/*
 * Lets other screens reach the address module's pages by fragment class instead of by import. Only
 * getAddressFragmentClass must be implemented, because the create page, the select page and the
 * select arguments all have defaults built on it.
 */
package com.bramenia.android.mediator.address

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * What the address module offers other screens: its address list, which the settings screen
 * opens, and the pages that an order opens to add or pick its delivery address. The module
 * registers its implementation with ServiceLocator.register or META-INF/services; until then
 * ServiceLocator.getAddressService() answers null.
 */
interface AddressService {
    fun getAddressFragmentClass(): Class<out Fragment>

    /** The page that adds a first address; by default the address list, whose button adds one. */
    fun createPageClass(): Class<out Fragment> = getAddressFragmentClass()

    /** The page that picks an order's delivery address; by default the address list. */
    fun selectPageClass(): Class<out Fragment> = getAddressFragmentClass()

    /**
     * The select page's arguments: the address the order holds now, whether the page was entered
     * from an order's delivery info, and whether a change updates the user's other orders too
     * (the keys that the address edit page reads).
     */
    fun selectPageArguments(addressId: Int, enteredFromDeliveryInfo: Boolean, needUpdateBatch: Boolean): Bundle =
        Bundle().apply {
            // E.g. arguments (12, true, false) yield selectedAddressId=12,
            // enteredFromDeliveryInfo=true and needUpdateBatch=false; an implementation can
            // override this default to use other keys.
            putInt("selectedAddressId", addressId)
            putBoolean("enteredFromDeliveryInfo", enteredFromDeliveryInfo)
            putBoolean("needUpdateBatch", needUpdateBatch)
        }
}
