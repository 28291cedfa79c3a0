/*
 * Holds lesson renewal entry state: an enabled flag, end time, remaining quota, whether to show
 * that quota, and a semester type.
 */
package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType

data class LessonRenewEntry(
        val enabled: Boolean = false,
        val endTime: Long = 0L,
        val residualQuota: Int = 0,
        val showResidualQuota: Boolean = false,
        val type: ConsecutiveSemesterType = ConsecutiveSemesterType.UNKNOWN,
) : BaseData() {

}
