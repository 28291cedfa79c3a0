/*
 * Routes the moment-posting URI to PostMomentFragment, but only when the session has a user who
 * may publish.
 */
package com.bramenia.tutor.module.moment.route

import android.net.Uri
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.module.moment.post.PostMomentFragment

/**
 * 发布足迹的路由
 */
class PostMomentRoute : RouteHandler(
    true,
    UriHelper.buildUris("tutor/moment/post")
) {

    override fun getFragmentClass(uri: Uri?): Class<out Fragment> {
        return PostMomentFragment::class.java
    }

    /**
     * With no user in the session this returns false; otherwise the permission is checked before
     * super.canHandle, so the URI match is skipped when publishing is not allowed.
     */
    override fun canHandle(uri: Uri): Boolean {
        val user: User? = ServiceLocator.getUserSession().user
        return user?.let {
            it.isCanPublishMoment() && super.canHandle(uri)
        } ?: false
    }
}
