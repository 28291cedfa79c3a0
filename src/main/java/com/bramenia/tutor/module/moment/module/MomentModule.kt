package com.bramenia.tutor.module.moment.module

import androidx.fragment.app.Fragment
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.mediator.fragmentspec.FragmentSpec
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.infra.router.FragmentRouteHandler
import com.bramenia.tutor.module.moment.aspect2.FavoriteTeachersFragment
import com.bramenia.tutor.module.moment.model.MomentBaseNews
import com.bramenia.tutor.module.moment.model.MomentNewsType
import com.bramenia.tutor.module.moment.route.PostMomentRoute
import com.bramenia.tutor.module.moment.timeline.TimelineFragment

class MomentModule : FragmentSpec {

    /**
     * Exposes two routes: the favourite-teacher list (first argument true) and the moment-post
     * route gated by publish permission.
     */
    override fun getItems(): List<UriRouter> {
        return listOf(
            FragmentRouteHandler(true, FavoriteTeachersFragment::class.java, "tutor/user/favoriteTeacher/list"),
            PostMomentRoute()
        )
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return TimelineFragment::class.java
    }

    /**
     * Returns a new TimelineFragment, the class that getFragmentClass reports.
     */
    override fun createFragment(): Fragment {
        return TimelineFragment()
    }

    /**
     * Gson deserializers for MomentNewsType and MomentBaseNews are registered here, so parsing
     * those types works as soon as the module is created.
     */
    init {
        GsonHelper.registerDeserializer(MomentNewsType::class.java, MomentNewsType.Companion.Deserializer())
        GsonHelper.registerDeserializer(MomentBaseNews::class.java, MomentBaseNews.Companion.Deserializer())
    }

    override fun onDestroy() {
    }
}
