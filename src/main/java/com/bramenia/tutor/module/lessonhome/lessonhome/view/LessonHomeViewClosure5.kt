/*
 * Logs a recommendation click with the lesson id, then opens a web page fragment for the url and
 * title of owner.recommend.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.view.View
import com.bramenia.android.mediator.FragmentRouter
import com.bramenia.android.mediator.web.WebPageRoutes
import com.bramenia.tutor.infra.logging.UserActionLogger
import com.bramenia.tutor.infra.router.FragmentNavigator

/**
 * 推荐
 */
internal class LessonHomeViewClosure5(private val owner: LessonHomeView) : View.OnClickListener {

    override fun onClick(v: View) {
        UserActionLogger.create().extra("lessonId", owner.lessonId).log("/click/lessonHomePage/lessonRecommend")
        // Both recommend!! reads throw NullPointerException if recommend is null when the click
        // arrives.
        FragmentNavigator.open(owner.fragment, WebPageRoutes.fragmentClass(),
                FragmentRouter.builder().buildArguments(owner.recommend!!.url, owner.recommend!!.title, false, false))
    }
}
