/*
 * Marker view contract for a list of MomentPraise items; it adds nothing to the list contract.
 */
package com.bramenia.tutor.module.moment.aspect

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.module.moment.model.MomentPraise

interface MomentPraiseDataView : ListContract.ListViewContract<MomentPraise> {
}
