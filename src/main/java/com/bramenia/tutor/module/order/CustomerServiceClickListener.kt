/*
 * Forwards a customer-service tap to the fragment's presenter, which routes using the transfer id.
 */
package com.bramenia.tutor.module.order

import android.view.View

internal class CustomerServiceClickListener(private val fragment: TransferLessonResultFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        fragment.presenter.onCustomerServiceClick()
    }
}
