/*
 * Shows one lesson group's lessons as a paged list. The fragment builds its presenter from its
 * arguments, and the base list presenter asks requestPage for each page and parses each response
 * with getParser.
 */
package com.bramenia.tutor.module.lessonlist.group

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.model.common.lesson.BaseListItem
import com.bramenia.tutor.module.lessonlist.base.api.LessonListService
import com.bramenia.tutor.module.lessonlist.base.presenter.LessonListBaseFragment
import com.google.gson.reflect.TypeToken
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter

/**
 * The lessons of one lesson group ("tutor/lesson/group"), which the lesson list module's page
 * config names: the group and channel come from the route's arguments, the study phase from the
 * signed-in user.
 */
class FilterAspect : LessonListBaseFragment() {

    /**
     * Created on first use, once the arguments are in place; the group and channel ids stay fixed
     * for the presenter's life.
     */
    private val groupPresenter: GroupLessonListPresenter by lazy {
        GroupLessonListPresenter(this, getGroupId(), getChannelId())
    }

    override fun getBaseListPresenter(): BaseListPresenter<BaseListItem> = groupPresenter
}

/**
 * Pages a lesson group's lessons; the items are parsed by their own type (lessons and the other
 * list items).
 */
internal class GroupLessonListPresenter(
    view: ListViewCallback<BaseListItem>,
    private val groupId: Int,
    private val channelId: Int
) : BaseListPresenter<BaseListItem>(view) {

    override fun requestPage(cursor: String?, pageSize: Int, listener: ApiClient.ResultListener<ApiResponse>) {
        // The study phase is read from the user session on every page request, so a phase change
        // shows up in the next page fetched.
        LessonListService(this).groupLessons(cursor, pageSize, ServiceLocator.getUserSession().studyPhase,
                groupId, channelId, null, listener)
    }

    override fun getParser(): ElementParser<BaseListItem> = ElementParser {
        // The anonymous TypeToken subclass keeps the generic List<BaseListItem> type at runtime,
        // so Gson can pick each element's type.
        JsonHelper.parseListField(it, object : TypeToken<List<BaseListItem>>() {}.type)
    }
}
