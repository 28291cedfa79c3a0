/*
 * Renders LessonChannelsPresenter's state and hands user actions back to it. The presenter answers
 * load through the HomeView calls. showChannelsWithLessons builds one radio tab per channel and
 * calls reload, and each lesson page comes back through showLessons into LessonAdapter. Scrolling
 * to the end asks for the next page, and the channel setting's result goes to saveChannels, which
 * loads everything again.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.cart.CartLinks
import com.bramenia.android.mediator.lesson.LessonUriBuilder
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.FrogLogger
import com.bramenia.tutor.infra.frog.FrogLoggers
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.gradeselect.GradeSelectCallback
import com.bramenia.tutor.infra.gradeselect.GradeSelectDialogs
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.lessonlist.R
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel

/**
 * The courses tab's page: a top bar (back when opened on its own, the channel setting, the cart),
 * one tab per shown channel, and the homepage lessons of the checked channel, loaded page by page
 * as the list scrolls. The channel setting opens [ChannelsPrefFragment], whose choice is saved
 * for the study phase.
 */
class LessonChannelsFragment : BaseFragment(), HomeContract.HomeView {

    /**
     * Built with the fragment, before any view exists, so view calls that arrive earlier fall
     * through the null checks.
     */
    val presenter = LessonChannelsPresenter(this)

    val frog: FrogLogger by lazy { FrogLoggers.create("lessonChannels") }

    /** Where a pull to refresh reloads from. */
    val dataSource: LessonChannelsPresenter
        get() = presenter

    /**
     * Null until onViewCreated; every use goes through ?. or an early return.
     */
    private var tabGroup: RadioGroup? = null
    private var listView: ListView? = null
    private var statusView: TextView? = null
    private val adapter = LessonAdapter()

    /** The channels that have a tab, in tab order. */
    private var shownChannels: List<LessonChannel> = emptyList()
    /**
     * Kept across tab rebuilds so the same channel stays checked; it is 0 until the first rebuild.
     */
    private var checkedChannelId = 0
    /**
     * True from showLoading until showContent or showEmpty; only onRefreshDone reads it.
     */
    private var loading = false

    override val layoutId: Int
        get() = R.layout.tutor_fragment_lesson_channels

    /** The channel whose tab is checked, or null before the channels are shown. */
    val currentChannel: LessonChannel?
        get() {
            val group = tabGroup ?: return null
            // Tabs are added in shownChannels order, so a child's index is also its channel's
            // index. With nothing checked, findViewById(-1) returns null, indexOfChild gives -1
            // and getOrNull gives null.
            val index = group.indexOfChild(group.findViewById(group.checkedRadioButtonId))
            return shownChannels.getOrNull(index)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabGroup = view.findViewById(R.id.channelTabs)
        statusView = view.findViewById(R.id.channelsStatus)
        listView = view.findViewById<ListView>(R.id.channelLessonList).also { list ->
            list.adapter = adapter
            list.setOnItemClickListener { _, _, position, _ ->
                (adapter.getItem(position) as? LessonListItem)?.let { openLesson(it) }
            }
            list.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(v: AbsListView, scrollState: Int) {}

                override fun onScroll(v: AbsListView, first: Int, visibleCount: Int, totalCount: Int) {
                    // Fires while the last row is visible: first 12, visible 8, total 20 gives 20
                    // >= 20. The callback repeats on every scroll at the end, so loadMore drops
                    // calls that have no cursor or that come while a page is in flight.
                    if (totalCount > 0 && first + visibleCount >= totalCount) {
                        presenter.loadMore()
                    }
                }
            })
        }
        setupTopBar(view)
        // Comes last so the presenter's first callbacks find the views already assigned.
        presenter.load()
    }

    private fun setupTopBar(view: View) {
        // The button shows only for a non-root activity with no parent fragment. With no activity,
        // null == false is false, so the button stays gone.
        view.findViewById<ImageView>(R.id.channelsBack).apply {
            // opened on its own (not as the home's tab), the page can be left from its top bar
            visibility = if (activity?.isTaskRoot == false && parentFragment == null) View.VISIBLE else View.GONE
            setOnClickListener(TopBarBackClickListener(this@LessonChannelsFragment))
        }
        view.findViewById<View>(R.id.channelsSetting).setOnClickListener(TopBarActionClickListener(this))
        view.findViewById<View>(R.id.channelsCart).setOnClickListener { onCartClick() }
    }

    /** The top bar's action: the channel setting, when there are channels to choose from. */
    fun onTopBarAction() {
        // Until the channels load, the setting has nothing to offer and does not open.
        if (presenter.channels.isEmpty()) {
            return
        }
        // The answer comes back to onActivityResult under REQUEST_CHANNELS_PREF.
        launch(
            ChannelsPrefFragment::class.java,
            ChannelsPrefFragment.createBundle(presenter.channels, presenter.selectedChannelIds),
            REQUEST_CHANNELS_PREF
        )
    }

    private fun onCartClick() {
        // Others are sent to login, and nothing here opens the cart after they sign in.
        if (ServiceLocator.getUserSession().isLoggedIn) {
            RouteBuilder.create().openUrl("/click/shoppingCart")
            Router.routeFromFragment(this, CartLinks.cartUri, null)
        } else {
            ServiceLocator.getAccountService().toLogin(this, null)
        }
    }

    private fun openLesson(item: LessonListItem) {
        Router.routeFromFragment(this, LessonUriBuilder.buildLessonDetailUri(item.id, item.teamId, null), null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cast checks the list, not its elements; any other extra ends here.
        if (requestCode == REQUEST_CHANNELS_PREF && resultCode == Activity.RESULT_OK && data != null) {
            @Suppress("UNCHECKED_CAST")
            val ids = data.getSerializableExtra(SELECTED_CHANNELS) as? List<Int> ?: return
            presenter.saveChannels(ids)
        }
    }

    /** The grade set elsewhere (the user centre's grade setting, UserHelper.updateGrade) changed: its channels load. */
    override val broadcastActions: Array<String>
        get() = arrayOf(GRADE_CHANGED)

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        // Any GRADE_CHANGED broadcast restarts from the grade check.
        presenter.load()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    // HomeContract.HomeView

    /** The grade is not set: the grade dialog opens (tapping the page opens it again). */
    override fun showGradeSelector(grade: Grade?, callback: GradeSelectCallback?) {
        // Tapping the status retries load; the dialog opens only when a callback is given.
        showStatus(getString(R.string.tutor_lesson_channels_select_grade)) { presenter.load() }
        callback?.let { GradeSelectDialogs.show(this, grade, it) }
    }

    override fun showGrade(grade: Grade?) {
        view?.findViewById<TextView>(R.id.channelsTitle)?.text =
            grade?.name ?: getString(R.string.tutor_lesson_channels_title)
    }

    override fun showMessage(message: String?) {
        // So the presenter's empty fallback for a missing error message shows nothing.
        if (!message.isNullOrEmpty()) {
            ToastUtils.toast(message)
        }
    }

    override fun showChannels(channels: List<LessonChannel>) {
        showChannelsWithLessons(channels, emptyList())
    }

    /**
     * Gives a tab to each pinned channel and to each chosen one (all of them when none is chosen),
     * keeps the checked channel when it is still there, and loads its lessons.
     */
    override fun showChannelsWithLessons(channels: List<LessonChannel>, selectedLessonIds: List<Int>?) {
        val group = tabGroup ?: return
        val chosen = selectedLessonIds.orEmpty()
        // Channels 1 (pinned), 2 and 3 with chosen [3] give tabs 1 and 3; with chosen empty, all
        // three get tabs.
        shownChannels = channels.filter { it.isPinned || chosen.isEmpty() || chosen.contains(it.id) }
        // Detached so that removing tabs and the check below do not reach it mid-rebuild; it is
        // attached again at the end.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        // With no tab, the empty status shows and no lessons load; the old rows stay in the
        // adapter behind the hidden list.
        if (shownChannels.isEmpty()) {
            showEmpty()
            return
        }
        val inflater = LayoutInflater.from(group.context)
        shownChannels.forEach { channel ->
            val tab = inflater.inflate(R.layout.tutor_view_channel_tab, group, false) as RadioButton
            // RadioGroup checks by id and currentChannel finds the checked tab by id, so each tab
            // needs an id of its own.
            tab.id = View.generateViewId()
            tab.text = channel.name
            tab.setOnClickListener(ChannelTabClickListener(this))
            group.addView(tab)
        }
        // Checked 5 with tabs [3, 8]: the index is -1, coerced to 0, so channel 3 is checked.
        val index = shownChannels.indexOfFirst { it.id == checkedChannelId }.coerceAtLeast(0)
        checkedChannelId = shownChannels[index].id
        group.check(group.getChildAt(index).id)
        // It only records the checked id and loads nothing.
        group.setOnCheckedChangeListener { _, _ -> currentChannel?.let { checkedChannelId = it.id } }
        // Runs after the check, so reload reads the new tab through currentChannel.
        presenter.reload()
    }

    override fun showError(neApiException: NetApiException?) {
        showStatus(getString(R.string.tutor_lesson_channels_error)) { presenter.load() }
    }

    override fun showLoading() {
        setLoading(true)
        // The status text only stands in for an empty list; rows already shown stay until the
        // answer arrives.
        if (adapter.count == 0) {
            showStatus(getString(R.string.tutor_lesson_channels_loading), null)
        }
    }

    override fun showContent() {
        setLoading(false)
        statusView?.visibility = View.GONE
        listView?.visibility = View.VISIBLE
    }

    /** Shows a page of lessons: the first replaces the list, the next ones add to it. */
    fun showLessons(lessons: List<LessonListItem>, append: Boolean, hasMore: Boolean) {
        if (append) {
            adapter.upsertItems(lessons)
        } else {
            adapter.setItems(lessons)
            // A new first page scrolls back to the top.
            listView?.setSelection(0)
        }
        // An empty first page shows the empty status; an empty later page keeps the rows.
        if (adapter.count == 0) {
            showEmpty()
        } else {
            showContent()
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** Shows again what the fragment holds. */
    fun reloadViews() {
        adapter.notifyDataSetChanged()
    }

    /** A refresh was asked for and sent. */
    fun onRefreshDone() {
        // Otherwise whatever status is showing stays.
        if (!loading && adapter.count > 0) {
            showContent()
        }
    }

    private fun showEmpty() {
        setLoading(false)
        showStatus(getString(R.string.tutor_lesson_channels_empty), null)
    }

    private fun showStatus(text: String, onClick: (() -> Unit)?) {
        listView?.visibility = View.GONE
        statusView?.apply {
            visibility = View.VISIBLE
            this.text = text
            if (onClick == null) {
                // setOnClickListener, even with null, makes a view clickable, so clickability is
                // switched off after it and a status with no action ignores taps.
                setOnClickListener(null)
                isClickable = false
            } else {
                setOnClickListener { onClick() }
            }
        }
    }

    /** One row a lesson: label, name, subtitle, price. */
    private inner class LessonAdapter : ListDataAdapter() {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // All four texts are set every time, so a recycled row keeps nothing of an earlier
            // lesson; an item that is not a lesson gets empty texts.
            val row = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.tutor_view_channel_lesson_item, parent, false)
            val item = getItem(position) as? LessonListItem
            row.findViewById<TextView>(R.id.channelLessonLabel).text = item?.label.orEmpty()
            row.findViewById<TextView>(R.id.channelLessonTitle).text = item?.name.orEmpty()
            row.findViewById<TextView>(R.id.channelLessonSubtitle).text = item?.subName.orEmpty()
            row.findViewById<TextView>(R.id.channelLessonPrice).text = item?.lessonPriceDescription.orEmpty()
            return row
        }
    }

    companion object {
        /**
         * Ties the launch in onTopBarAction to its result in onActivityResult.
         */
        private const val REQUEST_CHANNELS_PREF = 101
        private const val GRADE_CHANGED = "grade.changed"
        private const val SELECTED_CHANNELS = "com.vallenix.tutor.fragment.course.lesson.SELECTED_CHANNELS"
    }
}
