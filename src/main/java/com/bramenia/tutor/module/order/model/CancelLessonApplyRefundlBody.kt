/*
 * Wraps a single lesson cancel-application id in a BaseData object.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

class CancelLessonApplyRefundlBody(val lessonApplyCancelId: Int) : BaseData()
