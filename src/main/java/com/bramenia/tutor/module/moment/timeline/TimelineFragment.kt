package com.bramenia.tutor.module.moment.timeline

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.app.helper.NotificationSummaryHelper
import com.vallenix.tutor.base.fragment.list.ListFragment
import com.vallenix.tutor.base.mvp.requestlist.RequestListContract
import com.bramenia.android.common.helper2.addHideableHeaderView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.widget.pressable.PressableLinearLayout
import com.bramenia.android.mediator.teacher.TeacherLinks
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.legacy.widget.ListView
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.infra.legacy.widget.TrackHeightListView
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.frog.MomentExposureTracker
import com.bramenia.tutor.module.moment.action.createDeleteMenuAction
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.model.NewsSummary
import com.bramenia.tutor.module.moment.ui.MomentItemView

class TimelineFragment : ListFragment<Moment>(), MomentView {

    internal lateinit var titleBar: TitleNavigation

    internal val timelinePresenter: MomentPresenterImpl by lazy(TimelineAdapterFactory)
    private val timelineListView: ListView by lazy {
        val listView: TrackHeightListView = view!!.findViewById(R.id.momentTimelineListView)
        listView.addHideableHeaderView(newsSummaryView)
        listView
    }
    internal val newsSummaryView: View by lazy {
        layoutInflater
                .inflate(R.layout.tutor_view_moment_news_summary, null)
                .apply { visibility = View.GONE }
    }
    private val exposureLogger: MomentExposureTracker by lazy { MomentExposureTracker() }

    private var startTimeMillis = 0L

    override fun onNewsSummary(summary: NewsSummary) {
        if (summary.unreadCount > 0) {
            newsSummaryView.visibility = View.VISIBLE
            ImageLoader.loadImage(ApiUrls.getImageUrl(summary.latestUserAvatarId),
                    newsSummaryView.findViewById<ImageView>(R.id.newsAvatarView),
                    R.drawable.tutor_my_avatar_default_round)
            val unreadCount = summary.unreadCount
            val newsText = (if (unreadCount > 99) "99+" else unreadCount.toString()) + "条新消息"
            newsSummaryView.findViewById<TextView>(R.id.newsContentView)!!.text = newsText
            newsSummaryView.findViewById<PressableLinearLayout>(R.id.newsContainer)!!.setOnClickListener(NewsSummaryClickListener(this))
        } else {
            newsSummaryView.visibility = View.GONE
            val container = newsSummaryView.findViewById<PressableLinearLayout>(R.id.newsContainer)!!
            container.setOnClickListener(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById(R.id.titleBar)
        setupTitleBar()
    }

    private fun setupTitleBar() {
        titleBar.setTitle("老师动态")
        titleBar.setRightImageRes(R.drawable.tutor_icon_more)
        titleBar.onRightClickListener = TimelineMenuClickListener(this)
    }

    override fun getItemView(adapter: ListDataAdapter?, position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView as? MomentItemView)
                ?: MomentItemView(parent.context).apply { exposureListener = this@TimelineFragment.exposureLogger.listener }
        // first one with larger spacing on top
        val paddingTop = if (position == 0)
            (8 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        else
            0
        view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, view.paddingBottom)
        view.onAvatarClickListener = LaunchTeacherOverviewRefA(this)
        view.onNicknameClickListener = LaunchTeacherOverviewRefB(this)
        (adapter?.getItem(position) as? Moment)?.also {
            view.momentItem = it
            view.praiseProxy = TimelinePraiseProxy(it, this, view, parent)
            view.commentProxy = OpenMomentDetailAction(it, this, view, parent)
            view.dropdownProxy = createDeleteMenuAction(it, parent.context, DeleteMomentAction(it, this, view, parent))
        }
        view.setOnClickListener(MomentItemClickListener(this, adapter, position))
        return view
    }

    override fun getContentLayoutId(): Int = R.layout.tutor_fragment_timeline

    override fun setupAfterViewCreated(): Boolean = true

    override fun onResume() {
        super.onResume()
        timelinePresenter.refresh()
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
        exposureLogger.startTracking()
    }

    override fun onStop() {
        super.onStop()
        val duration = (System.currentTimeMillis() - startTimeMillis) / 1000
        if (duration > 0) {
            RouteBuilder.create()
                    .put("duration", duration)
                    .openUrl("/event/moment/duration")
        }
        exposureLogger.stopTracking()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                if (resultCode == android.app.Activity.RESULT_OK) {
                    val momentId = data?.getLongExtra(deletedMomentIdKey, -1L) ?: -1
                    if (momentId > 0) {
                        onDeleteMomentSuccess(momentId)
                    }
                }
            }
            101 -> {
                // clear news
                newsSummaryView.visibility = View.GONE
            }
            102 -> {
                if (resultCode == android.app.Activity.RESULT_OK) {
                    // 刷新一下老师动态
                    timelineListView.setSelection(0)
                    timelinePresenter.loadIfNeeded(false)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun createPresenter(): RequestListContract.Presenter<Moment> {
        return timelinePresenter
    }

    override fun createListView(): ListView = timelineListView

    override fun getListEmptyText(): String {
        return if (timelinePresenter.isLoggedIn()) {
            "你关注的老师尚未发布动态"
        } else {
            "你还没有关注的老师呢"
        }
    }

    override fun getListEmptyImageResId(): Int = R.drawable.tutor_icon_no_moments

    override fun showListEmpty() {
        super.showListEmpty()
        setRefreshable(false)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = Unit

    override fun onDeleteMomentSuccess(momentId: Long) {
        val item = adapter.items?.firstOrNull { it is Moment && it.momentId == momentId }
        adapter.removeItem(item)
        if (adapter.isEmpty) {
            showListEmpty()
        }
    }

    override fun onError(apiError: NetApiException?) {
        ApiErrorHelper.showApiError(apiError)
    }

    override fun showContent() {
        super.showContent()
        NotificationSummaryHelper.withSummary(ClearUnreadMomentCount)
    }

    override fun onPraised(momentId: Long) {
        // the row already shows the new praise state
    }

    internal fun launchTeacherOverviewPage(moment: Moment) {
        // 跳转到老师空间
        Router.routeFromFragment(this, TeacherLinks.teacherDetailUri(moment.userId), null)
    }

    companion object {
        private val TAG: String = TimelineFragment::class.java.simpleName

        /**
         *  传回被删除的 Moment id 所用的 extra 键
         */
        val deletedMomentIdKey = TAG + ".ARG_DELETED_MOMENT_ID"
    }
}
