/*
 * Extends basic teacher data with profile details and exposes the private status only as a fired
 * flag.
 */
package com.bramenia.tutor.model.common.teacher

import com.bramenia.tutor.model.comment.CommentStat
import com.bramenia.tutor.module.model.misc.IntroductionVideo

/**
 * Only fansCount is mutable; the other fields are fixed at construction.
 */
class TeacherDetail(
		val teacherCertification: TeacherCertification? = null,
		val experiences: List<Experience> = listOf(),
		val education: Education? = null,
		val introductionVideo: IntroductionVideo? = null,
		val lessonCommentStat: CommentStat? = null,
		val bannerImageId: String = "",
		var fansCount: Int = 0,
		val profession: String = "",
		val teachingAchievementDesc: String = "",
		val teachingSpecialtyDesc: String = "",
		private val status: TeacherStatus = TeacherStatus.UNKNOWN) : TeacherBasic() {

	/**
	 * False for UNKNOWN, INIT and ACTIVATED.
	 */
	val isFired: Boolean
		get() = status == TeacherStatus.FIRED
}
