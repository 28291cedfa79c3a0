/*
 * Shows one bundle group's bundles as a paged list. The fragment builds a presenter from its
 * arguments, and the base list presenter drives paging: it calls requestPage with a cursor and
 * page size, then turns each response into items through getParser.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.model.common.lesson.BaseListItem
import com.bramenia.tutor.module.lessonlist.base.api.LessonListService
import com.bramenia.tutor.module.lessonlist.base.presenter.LessonListBaseFragment
import com.google.gson.reflect.TypeToken
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter

/**
 * The bundles of one bundle group, which the lesson list module's page config names as its third
 * page: the channel, the bundle group and the grade come from the arguments
 * ([LessonListBaseFragment.createArguments]).
 */
class BundleGroupsFragment : LessonListBaseFragment() {

    /**
     * Lazy, so the arguments are read on first use by the base fragment rather than while the
     * fragment is being constructed.
     */
    private val bundlesPresenter: BundleGroupBundlesPresenter by lazy {
        // A missing grade becomes 0, and 0 is then sent as the grade id on every page request.
        BundleGroupBundlesPresenter(this, getChannelId(), getGrade()?.id ?: 0, getGroupId())
    }

    override fun getBaseListPresenter(): BaseListPresenter<BaseListItem> = bundlesPresenter
}

/**
 * Pages a bundle group's bundles; the items are parsed by their own type (lessons, lesson groups
 * and the other list items).
 */
internal class BundleGroupBundlesPresenter(
    view: ListViewCallback<BaseListItem>,
    private val channelId: Int,
    private val gradeId: Int,
    private val bundleGroupId: Int
) : BaseListPresenter<BaseListItem>(view) {

    override fun requestPage(cursor: String?, pageSize: Int, listener: ApiClient.ResultListener<ApiResponse>) {
        // A new service object bound to this presenter is made for every page request.
        LessonListService(this).bundleGroups(cursor, pageSize, channelId, gradeId, bundleGroupId, listener)
    }

    override fun getParser(): ElementParser<BaseListItem> = ElementParser {
        // The anonymous TypeToken subclass keeps the generic List<BaseListItem> type at runtime,
        // which Gson needs to build each element by its own type.
        JsonHelper.parseListField(it, object : TypeToken<List<BaseListItem>>() {}.type)
    }
}
