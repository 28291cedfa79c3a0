/*
 * View contract for a list of TeacherFans items; it adds nothing to the generic list contract.
 */
package com.bramenia.tutor.module.moment.aspect

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.module.moment.model.TeacherFans

interface TeacherFansDataView : ListContract.ListViewContract<TeacherFans>
