/*
 * A suspend block, run with a CoroutineScope receiver, that fetches QQ group details for a group
 * id and hands them to QQHelper to join the group from the owner's activity.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.module.payment.api.LessonQQGroupApi
import kotlinx.coroutines.CoroutineScope

internal class QQGroupJoinCoroutine(
  private val owner: PayLessonSuccessFragment,
  private val groupId: Int
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    try {
      // Returns without making a request if the fragment has no activity.
      val activity = owner.activity ?: return
      val response = LessonQQGroupApi().fetchLessonQQGroupInfo(groupId)
      QQHelper.joinClassQqGroup(activity, response.qqGroup, response.toastForGroup, null)
    } catch (e: TutorApiException) {
      ToastUtils.show(com.bramenia.tutor.module.payment.R.string.tutor_api_server_error)
    }
  }
}
