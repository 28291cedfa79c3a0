/*
 * Abstract base view for a lesson home screen that implements the MVP view contract, builds a
 * LessonHomePresenterImpl when constructed and attaches itself to it, then renders each lesson
 * detail the presenter pushes into a RecyclerView through an AgendaAdapter and a header supplied
 * by the subclass. showLessonDetail creates the adapter and header on its first call and later
 * only refreshes them, while bindHeader rewires the header on every call: teachers, accessory
 * entries, outline labels, download button and renew banner. One Handler runs two repeating jobs,
 * a delayed reload of the host fragment and a one-second countdown for the renew banner. The
 * remaining overrides turn presenter decisions into navigation, toasts, dialogs and analytics
 * events.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.annotation.DrawableRes
import android.support.annotation.IdRes
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.bugly.crashreport.CrashReport
import com.bramenia.android.common.dialog.AlertDialogBuilder
import com.bramenia.android.common.dialog.LoadingDialogHelper
import com.bramenia.android.common.helper.DeviceHelper
import com.bramenia.android.common.helper.UrlHelper
import com.bramenia.android.common.helper.ViewHelper
import com.bramenia.android.common.text.span.SpannableBuilder
import com.bramenia.android.common.util.ApplicationHolder
import com.bramenia.android.common.util.CollectionUtils
import com.bramenia.android.common.util.ColorResources
import com.bramenia.android.common.util.DensityUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.util.StringUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.FragmentRouter
import com.bramenia.android.mediator.web.WebPage
import com.bramenia.tutor.highschool.module.episodecomment.tag.EpisodeCommentTagFragment
import com.bramenia.tutor.infra.api.base.ApiConfig
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.legacy.binder.ViewBinder
import com.bramenia.tutor.infra.analytics.EventLogger
import com.bramenia.tutor.infra.log.PageLoggerFactory
import com.bramenia.tutor.infra.navigation.NavigationBarHelper
import com.bramenia.tutor.infra.router.PageNavigator
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.infra.widget.business.SettingItemView
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.model.common.live.LiveBundleBuilder
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.TeacherViewHelper
import com.bramenia.tutor.module.lessonepisode.LessonEpisodeFragment
import com.bramenia.tutor.module.lessonepisode.helper.EpisodeEntryHelper
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.detail.LessonDetailFragment
import com.bramenia.tutor.module.lessonhome.lessonhome.LessonExerciseRedPoint
import com.bramenia.tutor.module.lessonhome.lessonhome.LessonHomeFragment
import com.bramenia.tutor.module.lessonhome.lessonhome.LessonHomeMvp
import com.bramenia.tutor.module.lessonhome.lessonhome.LessonHomePresenterImpl
import com.bramenia.tutor.module.lessonhome.lessonhome.adapter.AgendaAdapter
import com.bramenia.tutor.module.lessonhome.lessonhome.ui.ExtraRenewEntryView
import com.bramenia.tutor.module.lessonhome.lessonhome.ui.TutorSlideView
import com.bramenia.tutor.module.lessonhome.model.ExtraRenewEntry
import com.bramenia.tutor.module.lessonhome.model.LessonDetail
import com.bramenia.tutor.module.lessonhome.model.LessonRenewEntry
import com.bramenia.tutor.module.material.MaterialFragment
import java.io.Serializable

/**
 * The detail is handed only to the presenter. The recyclerView must already sit inside a ViewGroup
 * parent, because init casts that parent for the navigation bar helper.
 */
abstract class LessonHomeView(detail: LessonDetail, fragment: BaseFragment, recyclerView: RecyclerView) : LessonHomeMvp.LessonHomeContract {
    private val recyclerView: RecyclerView
    val fragment: BaseFragment
    private val inflater: LayoutInflater
    val popup: NavigationBarHelper
    /**
     * Holds at most one loading dialog, because showLoading hides any earlier one before showing a
     * new one.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Stays null until the first showLessonDetail call; updateViewType does nothing while it is
     * null.
     */
    private var headerView: View? = null
    /**
     * Null until the first showLessonDetail, which sets it together with headerView. Later methods
     * dereference it with !! on the assumption that the header already exists.
     */
    internal var adapter: AgendaAdapter? = null
    private var renewBannerView: View? = null
    private var renewTitle: TextView? = null
    private var renewSubtitle: TextView? = null
    private var renewButton: View? = null
    private var extraRenewView: ExtraRenewEntryView? = null
    /**
     * Stored by bindExtraRenew and read by refreshExtraRenew to decide whether the footer is
     * shown.
     */
    internal var extraRenewEntry: ExtraRenewEntry? = null
    internal var extraRenewPosition = 0
    /**
     * Filled lazily by getAccessoryListeners. Only four accessories get a listener, so a lookup
     * for any other accessory yields null.
     */
    private var accessoryListeners: MutableMap<Accessory, View.OnClickListener>? = null
    /**
     * The currently checked outline label in the header. Its tag holds the label text, and
     * bindHeader uses that tag to keep the same selection after rebuilding the labels.
     */
    internal var selectedLabel: CheckedTextView? = null
    private var downloadButton: View? = null
    /**
     * Called by notifyLabel; when it is null, label notifications are dropped.
     */
    var labelCallback: ((label: String) -> Unit)? = null
    val presenter: LessonHomeMvp.LessonHomePresenter
    /**
     * The last entry passed to bindRenewEntry. The countdown runnable reads it on each tick, and
     * bindHeader re-applies it to a freshly bound header.
     */
    private var renewEntry: LessonRenewEntry? = null
    internal var eventLogger = PageLoggerFactory.create("lessonHomePage", null)

    /**
     * Reloads the host only when it is a LessonHomeFragment that is still added. showLessonDetail
     * posts it after the presenter's refresh delay.
     */
    private val reportRunnable = object : Runnable {
        override fun run() {
            (fragment as? LessonHomeFragment)?.also {
                if (it.isAdded) {
                    it.reload()
                }
            }
        }
    }
    /**
     * Created on the constructing thread's looper, so both runnables and their view updates run on
     * that thread.
     */
    val handler = Handler()

    /**
     * Ticks every 1000 ms. The chain ends silently when the fragment is detached or when the
     * stored entry is null or disabled.
     */
    private val renewCountdownRunnable = object : Runnable {
        override fun run() {
            val entry = renewEntry
            if (!fragment.isAdded || entry == null || !entry.enabled) {
                return
            }
            updateCountdown(entry)
            // The runnable reposts only while the deadline is still ahead. On the first tick after
            // the deadline, updateCountdown hides the banner and no further tick is posted.
            if (entry.endTime >= TimeUtils.now()) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Tells NavigationBarHelper which views in this layout form the transparent bar. Every
     * RecyclerView scroll is forwarded so the bar can react to the scroll position.
     */
    private val navigationConfig = object : NavigationBarHelper.Config {
        override fun getStatusBarPaddingViewId(): Int = R.id.status_bar_padding_view
        override fun getBarId(): Int = R.id.transparentBar
        override fun getBackImageId(): Int = R.id.backImage
        override fun getRightImageId(): Int = R.id.rightImage
        override fun getTitleTextId(): Int = R.id.titleText
        override fun getBottomDividerId(): Int = R.id.bottomDivider
        // Each call adds another scroll listener; nothing here removes one.
        override fun setupScrollListener(listenerScroll: NavigationBarHelper.ScrollCallback) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    listenerScroll.onScroll()
                }
            })
        }
    }

    /**
     * attachView comes last, so every field the contract methods read is already assigned when the
     * presenter gets the view.
     */
    init {
        this.recyclerView = recyclerView
        this.fragment = fragment
        this.inflater = LayoutInflater.from(fragment.activity)
        this.popup = NavigationBarHelper(recyclerView.parent as ViewGroup, navigationConfig, 0, 0, false)
        this.presenter = LessonHomePresenterImpl(detail)
        presenter.attachView(this)
    }

    override fun showLessonDetail(detail: LessonDetail) {
        // Updates that arrive after the fragment is detached are dropped, so no views are touched
        // then.
        if (!fragment.isAdded) {
            return
        }
        // On the first call the adapter and header are built and the header is added to the
        // adapter before the adapter is installed. Later calls swap in the new detail and outline
        // and redraw everything.
        if (adapter == null) {
            adapter = LessonHomeViewClosure(this, fragment, detail, detail)
            headerView = createHeaderView(inflater, null, recyclerView)
            adapter!!.addHeaderView(headerView)
            recyclerView.adapter = adapter
        } else {
            adapter!!.detail = detail
            adapter!!.updateOutline(detail.outline)
            adapter!!.notifyDataSetChanged()
        }
        // Runs on every call so the header always matches the newest detail.
        bindHeader(headerView, detail, presenter)

        // A positive delay schedules one reload; removing the old callback first keeps at most one
        // pending. A zero or negative delay schedules nothing and leaves any earlier pending
        // reload in place.
        val delay = presenter.getRefreshDelay()
        if (delay > 0) {
            handler.removeCallbacks(reportRunnable)
            handler.postDelayed(reportRunnable, delay)
        }
    }

    /**
     * Opens the web page for URL s and passes the lesson id i under "lesson_id".
     */
    override fun openLessonReport(s: String, i: Int) {
        eventLogger.logClick("lessonReport")
        val args = FragmentRouter.webService().buildArguments(s, null, false, false)
        args.putInt("lesson_id", i)
        fragment.startFragment(FragmentRouter.webService().getFragmentClass(), args)
    }

    override fun notifyLabel(label: String) {
        labelCallback?.also { it(label) }
    }

    /**
     * Tries the proto entry URI first, then the plain entry URI, then the web URL. Only the web
     * fallback logs the jamId event, and when all three are empty nothing happens.
     */
    override fun enterExam(agenda: AgendaListItem) {
        if (!TextUtils.isEmpty(agenda.jamDetailProtoEntry)) {
            PageNavigator.open(fragment, Uri.parse(agenda.jamDetailProtoEntry), null)
        } else if (!TextUtils.isEmpty(agenda.jamDetailEntry)) {
            PageNavigator.open(fragment, Uri.parse(agenda.jamDetailEntry), null)
        } else if (!TextUtils.isEmpty(agenda.jamDetailUrl)) {
            PageNavigator.open(fragment, WebPage.fragmentClass(), FragmentRouter.webService().buildArguments(agenda.jamDetailUrl, agenda.title, false, false))
            EventLogger.create().extra("jamId", Integer.valueOf(agenda.id))
                    .log("/click/lessonHomePage/enterExam")
        }
    }

    /**
     * Uses the same three-step fallback as enterExam but logs nothing and gives the web page a
     * fixed title.
     */
    override fun viewReport(agenda: AgendaListItem) {
        if (!TextUtils.isEmpty(agenda.jamReportProtoEntry)) {
            PageNavigator.open(fragment, Uri.parse(agenda.jamReportProtoEntry), null)
        } else if (!TextUtils.isEmpty(agenda.jamReportEntry)) {
            PageNavigator.open(fragment, Uri.parse(agenda.jamReportEntry), null)
        } else if (!TextUtils.isEmpty(agenda.jamReportUrl)) {
            PageNavigator.open(fragment, WebPage.fragmentClass(), FragmentRouter.webService().buildArguments(agenda.jamReportUrl, "考试报告", false, false))
        }
    }

    /**
     * Called once, from the first showLessonDetail, with a null parent and the RecyclerView as
     * container. The returned view must contain every id that bindHeader looks up, including
     * renewBannerView, tutor_teachers, tutor_lesson_info and tutor_download.
     */
    protected abstract fun createHeaderView(inflater: LayoutInflater, parent: View?, container: ViewGroup): View

    /**
     * Passes false to setFragmentFlag before delegating the agenda to the presenter.
     */
    fun enterAgenda(agenda: AgendaListItem) {
        setFragmentFlag(false)
        presenter.enterAgenda(agenda)
    }

    /**
     * Rebinds the whole header from the detail in this order: teachers, top padding, accessories,
     * outline labels, download button, renew banner, and finally the download button's visibility
     * for the selected label.
     */
    protected open fun bindHeader(headerView: View?, detail: LessonDetail, presenter: LessonHomeMvp.LessonHomePresenter) {
        if (headerView == null) {//sanity check
            return
        }
        // The !! calls require the header to contain renewBannerView with its title, subtitle and
        // button.
        renewBannerView = headerView.findViewById(R.id.renewBannerView)
        renewTitle = renewBannerView!!.findViewById(R.id.renewTitle)
        renewSubtitle = renewBannerView!!.findViewById(R.id.renewSubtitle)
        renewButton = renewBannerView!!.findViewById(R.id.renewButton)
        var builder = ViewBinder.of(headerView)
        builder.setText(R.id.tutor_title, detail.name)
                .setText(R.id.tutor_subtitle, detail.subName)
                .setOnClickListener(R.id.tutor_teacher_container, LessonHomeViewClosure11(this, presenter))
        // With no teachers the row is hidden; otherwise its children are cleared and rebuilt, so
        // rebinding never duplicates teacher views.
        val teamsLayout = headerView.findViewById<LinearLayout>(R.id.tutor_teachers)
        if (CollectionUtils.isEmpty(detail.teachers)) {
            teamsLayout.visibility = View.GONE
        } else {
            teamsLayout.removeAllViews()
            TeacherViewHelper.addTeacherViews(
                teamsLayout,
                detail.teachers,
                detail.isTeamSale,
                ColorResources.getColor(R.color.tutor_color_std_C003)
            )
        }

        popup.setAnchorView(headerView.findViewById(R.id.tutor_teacher_container))
        val lineView = headerView.findViewById<View>(R.id.tutor_lesson_info)
        // Push the lesson info below the status bar and the transparent navigation bar
        val statusBarHeight = DensityUtils.getStatusBarHeight()
        val defaultStatusBarHeight = DensityUtils.dp2px(24f)
        // With a density of 3, dp2px(69) is 207 and dp2px(24) is 72. If the status bar is 96 px
        // and transparent, topPadding is 207 + 24 - 0 = 231. If it is not transparent, topPadding
        // is 207 + 24 - 96 = 135.
        val topPadding = DensityUtils.dp2px(69f) +
                (if (statusBarHeight > defaultStatusBarHeight) statusBarHeight - defaultStatusBarHeight else 0) -
                (if (StatusBarUtils.isStatusBarTransparent()) 0 else statusBarHeight)
        lineView.setPadding(lineView.paddingLeft, topPadding, lineView.paddingRight, lineView.paddingBottom)
        builder = ViewBinder.of(headerView)
        // No accessories hides the block. Exactly one uses the single SettingItemView and tightens
        // the team margins. Two or more use the sliding container.
        val accessories = buildAccessories(detail)
        if (CollectionUtils.isEmpty(accessories)) {
            builder.setVisibility(R.id.tutor_lesson_accessories, View.GONE)
        } else if (accessories.size == 1) {
            val accessory = accessories[0]
            builder.setVisibility(R.id.tutor_lesson_accessories, View.VISIBLE)
                .setVisibility(R.id.tutor_lesson_single_accessory, View.VISIBLE)
                .setVisibility(R.id.tutor_lesson_common_accessories, View.GONE)
                .setOnClickListener(R.id.tutor_lesson_single_accessory, getAccessoryListeners()[accessory])
            val settingItemView = builder.findView(R.id.tutor_lesson_single_accessory) as SettingItemView
            settingItemView.setTitle(accessory.displayName)
            settingItemView.setIcon(accessory.smallIconResId)
            val teamContainerView = builder.findView(R.id.teamContainer)
            teamContainerView?.also { ViewHelper.setMarginBottom(it, 0) }
            val teamNoticeView = builder.findView(R.id.teamNoticeView)
            teamNoticeView?.also {
                ViewHelper.setMarginTop(it, DensityUtils.dp2px(16f))
                ViewHelper.setMarginBottom(it, 0)
            }
        } else {
            builder.setVisibility(R.id.tutor_lesson_accessories, View.VISIBLE)
                .setVisibility(R.id.tutor_lesson_single_accessory, View.GONE)
                .setVisibility(R.id.tutor_lesson_common_accessories, View.VISIBLE)
            val tutorSlideView = builder.findView(R.id.accessory_slide_container) as TutorSlideView
            // Scales up only on tablets when there are more entries than the slide view shows. For
            // example, 6 accessories with displayNum 4 give a scale of 1.5. Every other case
            // resets the scale to 1.0.
            if (accessories.size > tutorSlideView.displayNum && DeviceHelper.isTablet()) {
                val applyScale =
                    accessories.size.toDouble() / tutorSlideView.displayNum
                tutorSlideView.applyScale(applyScale)
            } else {
                tutorSlideView.applyScale(1.0)
            }
            // Every accessory cell is hidden first, so a rebind shows only the cells in the
            // current list.
            for (v in Accessory.values()) {
                builder.setVisibility(v.layoutId, View.GONE)
            }
            for (accessory in accessories) {
                // PRESTUDY, HOMEWORK and RANKING toggle their red dots from the detail, and
                // QQ_GROUP writes its display name into the group text. All other kinds only get
                // shown.
                when (accessory) {
                    Accessory.PRESTUDY ->
                        builder.setVisibility(
                            R.id.tutor_prestudy_red_point,
                            if (LessonExerciseRedPoint.hasPrestudyRedPoint(detail.studentLessonExerciseSummary)) View.VISIBLE else View.GONE
                        )
                    Accessory.HOMEWORK ->
                        builder.setVisibility(
                            R.id.tutor_homework_red_point,
                            if (LessonExerciseRedPoint.hasHomeworkRedPoint(detail.studentLessonExerciseSummary))
                                View.VISIBLE else View.GONE
                        )
                    Accessory.RANKING ->
                        builder.setVisibility(
                            R.id.tutor_rank_list_red_point,
                            if (detail.rankListUnseen) View.VISIBLE else View.GONE
                        )
                    Accessory.QQ_GROUP ->
                        builder.setText(R.id.tutor_group_text, accessory.displayName)
                    else -> {
                    }
                }
                builder.setVisibility(accessory.layoutId, View.VISIBLE)
                    .setOnClickListener(accessory.layoutId, getAccessoryListeners()[accessory])
            }
        }
        // Stays empty when there is no adapter or no labels, which makes updateLabelVisibility
        // hide the download button.
        var selectedLabelValue = ""
        if (adapter != null) {
            builder = ViewBinder.of(headerView)
            val container =
                headerView.findViewById<LinearLayout>(R.id.tutor_outline_label_container)
            container.removeAllViews()
            val labels = adapter!!.labels()
            if (CollectionUtils.isEmpty(labels)) {
                builder.setVisibility(R.id.tutor_outline_hsv, View.GONE)
            } else {
                // The previous selection is kept by matching the old label view's tag. The
                // contains check needs an exact match; the loop then matches ignoring case. For
                // example, with labels [A, B, C] and a previous tag of B, selectedIndex becomes 1.
                // If nothing matches, the first label is selected.
                var previousLabel: String? = null
                var selectedIndex = 0
                if (selectedLabel != null) {
                    previousLabel = selectedLabel!!.tag as String?
                    if (previousLabel != null && labels!!.contains(previousLabel)) {
                        var index = 0
                        for (label in labels) {
                            if (label.equals(previousLabel, ignoreCase = true)) {
                                selectedIndex = index
                                break
                            }
                            index++
                        }
                    }
                }
                var index = 0
                for (label in labels!!) {
                    // Each label becomes a new CheckedTextView tagged with its text;
                    // removeAllViews above discards the old ones.
                    val labelText = CheckedTextView(fragment.context)
                    labelText.text = label
                    labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    labelText.setTextColor(ColorResources.getColorStateList(R.color.tutor_selector_lesson_home_label))
                    labelText.setBackgroundResource(
                        R.drawable.tutor_selector_lesson_home_label_cell_bg
                    )
                    labelText.gravity = Gravity.CENTER
                    labelText.tag = label
                    labelText.setOnClickListener(LessonHomeViewClosure16(this, labelText, presenter, label))
                    labelText.setPadding(DensityUtils.dp2px(5f), 0, DensityUtils.dp2px(5f), 0)
                    // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so each label wraps its text
                    // and fills the row's height.
                    container.addView(labelText, LinearLayout.LayoutParams(-2, -1))
                    val params = labelText.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, DensityUtils.dp2px(21f), 0)
                    if (index == selectedIndex) {
                        selectedLabel = labelText
                        selectedLabelValue = label
                    }
                    index++
                }
                // After the loop, selectedLabel points at the new view at selectedIndex, which is
                // the only label checked and bolded.
                selectedLabel!!.isChecked = true
                ViewHelper.setBold(selectedLabel, true)
            }
        }
        // Runs after the label loop so that the download button's visibility follows the label
        // just selected.
        setupDownloadButton(headerView)
        // Re-applies the stored renew entry, because the banner views were just looked up again.
        bindRenewEntry(renewEntry, detail)
        updateLabelVisibility(selectedLabelValue)
    }

    /**
     * Creates the listener map once and reuses it on every rebind.
     */
    protected fun getAccessoryListeners(): Map<Accessory, View.OnClickListener> {
        if (accessoryListeners == null) {
            accessoryListeners = HashMap()
            accessoryListeners!![Accessory.PRESTUDY] = LessonHomeViewClosure12(this)
            accessoryListeners!![Accessory.MATERIAL] = LessonHomeViewClosure13(this)
            accessoryListeners!![Accessory.HOMEWORK] = LessonHomeViewClosure14(this)
            accessoryListeners!![Accessory.RANKING] = LessonHomeViewClosure15(this)
        }
        return accessoryListeners!!
    }

    /**
     * Order is fixed as PRESTUDY, MATERIAL, HOMEWORK, RANKING. The base never adds QQ_GROUP or
     * MENTOR_WECHAT; subclasses may override this to do so.
     */
    protected open fun buildAccessories(detail: LessonDetail): List<Accessory> {
        val accessories = ArrayList<Accessory>()
        if (detail.withPrestudy) {
            accessories.add(Accessory.PRESTUDY)
        }
        if (detail.displayMaterials) {
            accessories.add(Accessory.MATERIAL)
        }
        if (detail.withExercise) {
            accessories.add(Accessory.HOMEWORK)
        }
        if (StringUtils.isNotBlank(detail.rankListUrl)) {
            accessories.add(Accessory.RANKING)
        }
        return accessories
    }

    /**
     * The button shows only for the exact label "已上的课". A null or empty label, or any other label,
     * hides it. Nothing happens before setupDownloadButton has run.
     */
    private fun updateLabelVisibility(label: String?) {
        if (downloadButton == null) {
            return
        }
        if ("已上的课" == label) {
            downloadButton!!.visibility = View.VISIBLE
        } else {
            downloadButton!!.visibility = View.GONE
        }
    }

    /**
     * The header must contain tutor_download. Its listener is replaced on every bind.
     */
    private fun setupDownloadButton(header: View) {
        downloadButton = header.findViewById(R.id.tutor_download)
        downloadButton!!.setOnClickListener(LessonHomeViewClosure17(this))
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    override fun joinQqGroup(qqGroup: QQHelper.QQGroup?, toast: String) {
        if (fragment.activity == null) {
            return
        }
        QQHelper.joinGroup(fragment.activity!!, qqGroup, toast)
    }

    /**
     * The detail must be Serializable at runtime, or the cast throws.
     */
    override fun openDetailPage(detail: LessonDetail) {
        fragment.startFragment(
            LessonDetailFragment::class.java,
            Bundle().apply {
                putSerializable(
                    LessonDetailFragment.getLessonDetailKey(),
                        detail as Serializable
                )
            })
    }

    /**
     * A null or blank URL is ignored.
     */
    override fun openEntry(url: String?, title: String?) {
        if (!StringUtils.isNotBlank(url)) {
            return
        }
        PageNavigator.open(fragment, WebPage.fragmentClass(), FragmentRouter.webService().buildArguments(url, title, false, false))
    }

    /**
     * The two fixed labels log their own click names, and any other label logs a generic click
     * with the label as extra. The download button, the adapter filter and the extra-renew footer
     * are then updated for the new label.
     */
    override fun updateViewType(viewType: String) {
        if (headerView == null) {
            return
        }
        if ("已上的课" == viewType) {
            eventLogger.logClick("afterClassLabel")
        } else if ("待上的课" == viewType) {
            eventLogger.logClick("beforeClassLabel")
        } else {
            eventLogger.extra("agendaLabel", viewType)
                .logClick("label")
        }
        updateLabelVisibility(viewType)
        adapter!!.selectLabel(viewType)
        refreshExtraRenew()
    }

    /**
     * The entry is stored even when there is no banner view yet, so the next bindHeader can apply
     * it. A null or disabled entry hides the banner.
     */
    override fun bindRenewEntry(entry: LessonRenewEntry?, detail: LessonDetail) {
        renewEntry = entry
        if (renewBannerView == null) {
            return
        }
        if (entry == null || !entry.enabled) {
            renewBannerView!!.visibility = View.GONE
            return
        }
        renewBannerView!!.visibility = View.VISIBLE
        renewTitle!!.text =
            SpannableBuilder.create().append(entry.type.name + "原班续报")
                .foregroundColor(ColorResources.getColor(R.color.tutor_color_std_C015), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("已启动")
                .result
        // The subtitle is filled at once, then the runnable refreshes it every second.
        updateCountdown(entry)
        handler.postDelayed(renewCountdownRunnable, 1000)

        // The banner and its button share one listener built from this view and the detail.
        LessonHomeViewClosure4(this, detail).let {
            renewBannerView!!.setOnClickListener(it)
            renewButton!!.setOnClickListener(it)
        }
    }

    /**
     * A passed deadline hides the banner instead of showing a countdown. getCountdown returns a
     * pair whose first part is the number shown in bold and whose second part is the text appended
     * after it.
     */
    private fun updateCountdown(entry: LessonRenewEntry) {
        if (!entry.enabled) {
            return
        }
        if (entry.endTime < TimeUtils.now()) {
            renewBannerView!!.visibility = View.GONE
            return
        }
        val countdown = TimeUtils.getCountdown(entry.endTime)
        val builder = SpannableBuilder.create()
        // The remaining-quota prefix is added only when the entry asks for it.
        if (entry.showResidualQuota) {
            builder
                .append("本班最后 ")
                .append(entry.residualQuota.toString())
                .foregroundColor(ColorResources.getColor(R.color.tutor_color_std_C015), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .bold()
                .append(" 个名额 · ")
        }
        builder
            .append("距离截止还有 ")
            .append(countdown.first.toString())
            .foregroundColor(ColorResources.getColor(R.color.tutor_color_std_C015), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .bold()
            .append(" " + countdown.second)

        renewSubtitle!!.text = builder.result
    }

    /**
     * The footer view is created once, with full width and wrapped height. Each call stores the
     * entry and position, then re-evaluates whether the footer is shown.
     */
    override fun bindExtraRenew(entry: ExtraRenewEntry?, position: Int) {
        if (extraRenewView == null) {
            extraRenewView = ExtraRenewEntryView(fragment.context)
            extraRenewView!!.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        extraRenewEntry = entry
        extraRenewPosition = position
        refreshExtraRenew()
    }

    /**
     * Returns early until both the footer view and a selected label exist. It is called from
     * bindExtraRenew and from updateViewType.
     */
    private fun refreshExtraRenew() {
        if (extraRenewView == null || selectedLabel == null) {
            return
        }
        val label = selectedLabel!!.text
        val labels = adapter!!.labels()
        // The footer shows on the upcoming tab, or on the finished tab when there is no upcoming tab
        if (!"待上的课".contentEquals(label)
            && (!"已上的课".contentEquals(label)
                    || labels == null || labels.contains("待上的课"))
            || extraRenewEntry == null
            || !extraRenewEntry!!.enabled
        ) {
            // For example, with labels ["待上的课", "已上的课"] and "已上的课" selected, the footer is
            // removed. With only ["已上的课"], that label selected and an enabled entry, it is added.
            adapter!!.removeFooterView(extraRenewView)
        } else {
            extraRenewView!!.setExtraRenewEntry(extraRenewEntry)
            extraRenewView!!.setOnButtonClick(LessonHomeViewClosure5(this))
            // The containsFooter check stops repeated refreshes from adding the same footer twice.
            if (!adapter!!.containsFooter(extraRenewView)) {
                adapter!!.addFooterView(extraRenewView)
            }
        }
    }

    /**
     * Sets the crash-report scene tag, then opens the live page for the agenda id with the agenda
     * and the presenter's source bundled in.
     */
    override fun openAgendaDetail(agenda: AgendaListItem) {
        CrashReport.setUserSceneTag(ApplicationHolder.application, 16278)
        val liveService = FragmentRouter.liveService()
        val liveArguments = LiveBundleBuilder()
        liveArguments.agenda = agenda
        liveArguments.source = presenter.getSource()
        liveService.openLive(
            fragment,
            agenda.id,
            liveArguments.build()
        )
    }

    /**
     * Passes the episode id, lesson id, the useNew flag and the team to LessonEpisodeFragment; the
     * team may be null.
     */
    override fun openEpisodeCell(
        episodeId: Int,
        lessonId: Int,
        useNew: Boolean,
        team: Team?
    ) {
        eventLogger.logClick("episodeCell")
        val bundle = Bundle()
        bundle.putInt("episode_id", episodeId)
        bundle.putInt("lesson_id", lessonId)
        bundle.putBoolean(LessonEpisodeFragment.getUseNewKey(), useNew)
        bundle.putSerializable("team", team as Serializable?)
        fragment.startFragment(LessonEpisodeFragment::class.java, bundle)
    }

    /**
     * Tag-capable qualifications open the tag comment page. Others open the comment service with
     * write_comment set. Both branches use request code 134.
     */
    override fun openComment(
        episode: Episode?,
        qualification: CommentQualification
    ) {
        if (qualification.isSupportTag) {
            fragment.startFragmentForResult(
                EpisodeCommentTagFragment.getFragmentClass(),
                EpisodeCommentTagFragment.createArguments(episode, null),
                134
            )
        } else {
            fragment.startFragmentForResult(
                FragmentRouter.commentService().getFragmentClass(),
                Bundle().apply {
                    putSerializable(Episode::class.java.name, episode)
                    putBoolean("write_comment", true)
                },
                134
            )
        }
    }

    /**
     * Logs the lesson id, then opens the preclass page for that lesson with 0 as the last
     * argument.
     */
    override fun openPreclass(detail: LessonDetail) {
        EventLogger.create()
            .extra("lessonId", Integer.valueOf(detail.id))
            .log("/click/lessonHomePage/preclass")
        FragmentRouter.preclassService().openPreclass(fragment, detail.id, 0)
    }

    override fun openMaterial(detail: LessonDetail) {
        eventLogger.logClick("courseData")
        fragment.startFragment(
            MaterialFragment::class.java,
            Bundle().apply { putInt(MaterialFragment.getLessonIdKey(), detail.id) })
    }

    /**
     * Uses the same fallback order as the exam links: proto entry, plain entry, then web URL with
     * a fixed title. With all three blank, only the click is logged.
     */
    override fun openHomework(detail: LessonDetail) {
        eventLogger.logClick("homework")

        val protoEntry = detail.homeworkListProtoEntry
        val entry = detail.homeworkListEntry
        if (!StringUtils.isBlank(protoEntry)) {
            PageNavigator.open(fragment, Uri.parse(protoEntry), null)
        } else if (!StringUtils.isBlank(entry)) {
            PageNavigator.open(fragment, Uri.parse(entry), null)
        } else if (StringUtils.isNotBlank(detail.homeworkListUrl)) {
            PageNavigator.open(
                fragment,
                WebPage.fragmentClass(),
                FragmentRouter.webService()
                    .buildArguments(detail.homeworkListUrl, "课后练习", false, false)
            )
        }
    }

    override fun showEpisodeNotDistributed() {
        ToastUtils.show(R.string.tutor_enter_episode_before_distributed)
    }

    override fun showQqGroupNotDistributed() {
        ToastUtils.show(R.string.tutor_enter_qq_group_before_distributed)
    }

    /**
     * Dismisses any earlier dialog first, so only the newest one is referenced.
     */
    override fun showLoading() {
        hideLoading()
        loadingDialog = LoadingDialogHelper.show(fragment.activity, null)
    }

    override fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Both buttons dismiss the dialog themselves; the positive button first asks the presenter to
     * open the chat app.
     */
    override fun showMentorWechat(wechat: String) {
        AlertDialogBuilder(fragment.activity)
            .setMessage(
                ColorResources.getString(
                    R.string.tutor_hint_add_mentor_wechat,
                    wechat
                )
            )
            .setPositiveButton(
                ColorResources.getString(R.string.tutor_open_wechat),
                false
            ) { dialog: DialogInterface ->
                presenter.openWechat()
                dialog.dismiss()
            }
            .setNegativeButton(
                ColorResources.getString(R.string.tutor_later),
                false
            ) { dialog: DialogInterface ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Needs both an activity and a context before handing off to EpisodeEntryHelper, along with a
     * callback built from this view and the episode.
     */
    override fun openEpisode(
        episodeId: String,
        source: Int,
        episode: Episode?,
        clickComment: Boolean?
    ) {
        if (fragment.activity == null || fragment.context == null) {
            return
        }
        EpisodeEntryHelper.enterEpisode(
            fragment.context,
            episodeId,
            source,
            episode,
            clickComment,
            LessonHomeViewClosure8(this, episode)
        )
    }

    private fun setFragmentFlag(showDivider: Boolean) {
        if (fragment is LessonHomeFragment) {
            (fragment as LessonHomeFragment).showDivider(false)
        }
    }

    /**
     * Returns true only when the host is a LessonHomeFragment and it reports that it intercepted
     * the click.
     */
    internal fun interceptClickByFragment(): Boolean {
        val currentFragment = fragment
        if (currentFragment is LessonHomeFragment) {
            if (currentFragment.interceptClick()) {
                return true
            }
        }
        return false
    }

    /**
     * Logs the lesson id and uses team id 0 when the detail has no team. It then opens a web page
     * at the base URL plus "detail", with parameters supplied by an object built from this view,
     * the detail and the team id.
     */
    internal fun openRenewPage(detail: LessonDetail) {
        EventLogger.create()
            .extra("lessonId", Integer.valueOf(detail.id))
            .log("/click/lessonHomePage/rePurchaseEntrance")
        val teamId = detail.team?.id ?: 0
        val url = UrlHelper.appendParams(
            ApiConfig.getBaseUrl() + "detail",
            LessonHomeViewClosure2(this, detail, teamId)
        )
        PageNavigator.open(fragment, WebPage.fragmentClass(), FragmentRouter.webService().buildArguments(url, null, false, false))
    }

    /**
     * Each kind ties a cell id in the header to a small icon and a display name. The
     * single-accessory layout uses the icon and name for its SettingItemView, and QQ_GROUP also
     * writes its name into tutor_group_text.
     */
    protected enum class Accessory(
        @param:IdRes val layoutId: Int,
        @param:DrawableRes val smallIconResId: Int,
        val displayName: String
    ) {
        PRESTUDY(
            R.id.tutor_lesson_prestudy,
            R.drawable.tutor_icon_course_prestudy_small,
            "课前预习"
        ),
        MATERIAL(
            R.id.tutor_lesson_material,
            R.drawable.tutor_icon_course_information_small,
            "课程资料"
        ),
        HOMEWORK(
            R.id.tutor_lesson_homework,
            R.drawable.tutor_icon_homework_small,
            "习题"
        ),
        RANKING(
            R.id.tutor_ranking_list,
            R.drawable.tutor_icon_ranking_small,
            "排行榜"
        ),
        QQ_GROUP(
            R.id.tutor_group,
            R.drawable.tutor_icon_class_group_small,
            "班级QQ群"
        ),
        MENTOR_WECHAT(
            R.id.tutor_mentor_wechat,
            R.drawable.tutor_icon_mentor_wechat_small,
            "班主任微信"
        );
    }

}
