/*
 * Handles the team-sale-out-of-stock URIs, both the plain and v2 paths under both schemas, by
 * fetching available team lessons for the URI's lessonId and showing a dialog that offers the
 * returned lesson. The fetch is asynchronous: navigate returns true at once, and the API callback
 * checks that the fragment is still attached before it builds the dialog and notifies the
 * callback. Tapping the positive button routes to that lesson's detail page.
 */
package com.bramenia.tutor.infra.deeplink

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.AssertHelper
import com.bramenia.android.mediator.lesson.LessonUriBuilder
import com.bramenia.android.mediator.uri.Navigator
import com.bramenia.tutor.infra.api.base.ApiLogger
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.lesson.LessonApi
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.BundleHelper
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.infra.widget.business.LessonItemLeadingView
import com.bramenia.tutor.model.common.lesson.LessonListItem

class TeamSaleUriHandler(private val baseFragment: BaseFragment) :
    RouteHandler(true, UriHelper.buildUris("tutor/teamSaleOutOfStock", "tutor/v2/teamSaleOutOfStock")) {

    var callback: Callback2<Unit>? = null

    override fun navigate(navigator: Navigator?, uri: Uri?, bundle: Bundle?): Boolean {
        // Parameters are read from the URI's query through UriHelper.toBundle; the bundle argument
        // is not consulted.
        val b = UriHelper.toBundle(uri)
        val lessonId = BundleHelper.getIntExtra("lessonId", b)

        AssertHelper.assertTrue(lessonId > 0, "teamSaleOutOfStock uri param lessonId($lessonId) invalid")

        LessonApi(ApiLogger.getInstance()).getAvailableTeamLessons(lessonId, object : ClassResultCallback<LessonListItem>() {
            override fun onResult(result: LessonListItem) {
                // The response can arrive after the fragment is detached, and a dialog then would
                // have no context to attach to.
                if (!baseFragment.isAdded) return
                showFindTeamDialog(result)
            }

            override fun getResultClass(): Class<LessonListItem> = LessonListItem::class.java
        })

        return true
    }

    private fun showFindTeamDialog(item: LessonListItem) {
        // A null context means the fragment is detached, so no dialog is shown and the callback is
        // never called.
        val context = baseFragment.context ?: return
        ConfirmDialog(context, R.layout.tutor_view_lesson_available_team_dialog)
            .setTitle("发现1个新班级")
            .setPositiveButton({
                dismiss()
                Router.routeFromFragment(baseFragment, LessonUriBuilder.buildLessonDetailUri(item.id, item.teamId), null)
                RouteBuilder.create().openUrl("/click/lesson/findNewTeam")
            }, "点击查看")
            .setNegativeButton()
            .create().let {
                val tutorLessonItemLeadingView = it.findViewById<LessonItemLeadingView>(R.id.lessonItemCard)
                tutorLessonItemLeadingView.lessonListItem = item
                it.show()
                // onStart and onFinish fire back to back right after show(), so a listener is
                // released at once rather than when this dialog closes.
                callback?.onStart(Unit)
                callback?.onFinish(Unit)
                RouteBuilder.create().openUrl("/event/lesson/findNewTeam")
            }
    }

    override fun getFragmentClass(uri: Uri?): Class<out Fragment>? {
        return null
    }
}
