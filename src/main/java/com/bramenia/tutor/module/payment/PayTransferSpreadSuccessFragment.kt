/*
 * A fragment with no logic of its own, only naming its layout resource for BaseFragment.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.fragment.BaseFragment

class PayTransferSpreadSuccessFragment : BaseFragment() {

  override val layoutId: Int get() {
    return R.layout.tutor_fragment_pay_transfer_spread_success
  }
}
