/*
 * Dialog show listener that clears the presenter's filter each time the dialog it is attached to
 * is shown.
 */
package com.bramenia.tutor.module.mycourse.home

import android.content.DialogInterface

internal class MyProductListShowListener(
    private val homeAspect: MyProductListFragment
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        homeAspect.presenter.clearFilter()
    }
}
