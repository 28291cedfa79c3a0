/*
 * Click handler that shows the owner's join-QQ-group dialog for the stored group id and then opens
 * a fixed click route through RouteBuilder.
 */
package com.bramenia.tutor.module.payment

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.model.common.DisplayLabel

internal class QQGroupClickListener(
  private val owner: PayLessonSuccessFragment,
  private val label: DisplayLabel,
  private val text: String,
  private val groupId: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    owner.showJoinQQGroupDialog(groupId)
    RouteBuilder.create().openUrl("/click/payResult/lessonwithQQ/addQQ")
  }
}
