/*
 * Shows the my-courses tab as a ListView of lesson products, with one status TextView taking the
 * list's place while it loads, when it is empty, after a failure or when the user is signed out.
 * MyCourseHomePresenter makes the requests and calls back showLoading, showProducts and showError;
 * reaching the last row asks it for the next page. onResume compares the session's sign-in state
 * with the one the list was loaded under, and it reloads or clears only when that state has
 * changed. Row taps and the calendar header first record a /click/ path through RouteBuilder, then
 * route or launch the page.
 */
package com.bramenia.tutor.module.mycourse.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.scheme.LessonHomeLinks
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.module.mycourse.R
import com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The my-courses tab's page: the signed-in student's lesson products, loaded page by page as the
 * list scrolls, each opening its lesson's home; the header opens the course calendar. Signed out,
 * the page asks to sign in.
 */
class HomeAspect : BaseFragment() {

    /**
     * Created along with the fragment, so it exists before any view; onDestroy cancels its work.
     */
    val presenter = MyCourseHomePresenter(this)

    private var listView: ListView? = null
    private var statusView: TextView? = null
    /**
     * One adapter for the fragment's whole life; each newly created list view is given this same
     * adapter.
     */
    private val adapter = ProductAdapter()

    /** Whether the shown products were loaded for a signed-in student. */
    private var loadedSignedIn: Boolean? = null

    override val layoutId: Int
        get() = R.layout.tutor_my_course_fragment_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusView = view.findViewById(R.id.myCourseStatus)
        listView = view.findViewById<ListView>(R.id.myCourseList).also { list ->
            list.adapter = adapter
            list.setOnItemClickListener { _, _, position, _ ->
                (adapter.getItem(position) as? LessonProductListItem)?.let { onLessonClick(it) }
            }
            list.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(v: AbsListView, scrollState: Int) {}

                override fun onScroll(v: AbsListView, first: Int, visibleCount: Int, totalCount: Int) {
                    // For example, rows 15 to 19 visible out of 20 gives 15 + 5 >= 20, so more are
                    // asked for; an empty list (totalCount 0) never asks. onScroll fires again and
                    // again, and the presenter's cursor and loading checks stop repeat requests.
                    if (totalCount > 0 && first + visibleCount >= totalCount) {
                        presenter.loadMore()
                    }
                }
            })
        }
        view.findViewById<View>(R.id.myCourseCalendar).setOnClickListener { openCalendar() }
    }

    override fun onResume() {
        super.onResume()
        // the list follows the account: loaded again after signing in or out
        val signedIn = ServiceLocator.getUserSession().isLoggedIn
        // loadedSignedIn starts as null, so the first resume always loads or shows the sign-in
        // hint; a later resume in the same state keeps the list as it is.
        if (loadedSignedIn != signedIn) {
            loadedSignedIn = signedIn
            if (signedIn) {
                presenter.load()
            } else {
                // Signed out, the products already shown are dropped, and tapping the status asks
                // the user to sign in.
                adapter.setItems(emptyList<Any>())
                showStatus(getString(R.string.tutor_my_course_login_hint)) {
                    // The callback is empty; once the sign-in state has changed, the reload is
                    // left to onResume's state check.
                    ServiceLocator.getUserSession().requireLogin(context) {}
                }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is destroyed first, so its coroutine scope is cancelled and a late
        // authority answer is dropped.
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun openCalendar() {
        if (!ServiceLocator.getUserSession().isLoggedIn) {
            ServiceLocator.getUserSession().requireLogin(context) {}
            return
        }
        RouteBuilder.create().openUrl("/click/myClass/calendar")
        // calendarParams stays false until loadAuthority's answer arrives, and it stays false if
        // that request fails.
        launch(MyCourseCalendarFragment::class.java, MyCourseCalendarFragment.createBundle(presenter.calendarParams))
    }

    /** A product opens its lesson's home. */
    fun onLessonClick(item: LessonProductListItem) {
        RouteBuilder.create().put("lessonId", item.lessonId).openUrl("/click/myClass/lessonCell")
        // Logs the lesson id first, then routes to the lesson's detail link.
        Router.routeFromFragment(this, LessonHomeLinks.buildDetailUri(item.lessonId), null)
    }

    fun showLoading() {
        // If rows are already shown (for example on a retry or a reload after signing in), they
        // stay visible while the new page loads.
        if (adapter.count == 0) {
            showStatus(getString(R.string.tutor_my_course_loading), null)
        }
    }

    /** The first page replaces the list, the next ones add to it. */
    fun showProducts(products: List<LessonProductListItem>, append: Boolean) {
        // append is true for every page after the first, since the presenter passes cursor !=
        // null.
        if (append) {
            adapter.upsertItems(products)
        } else {
            adapter.setItems(products)
        }
        // Checked after the update, so a first page with no products shows the empty text.
        if (adapter.count == 0) {
            showStatus(getString(R.string.tutor_my_course_empty), null)
        } else {
            statusView?.visibility = View.GONE
            listView?.visibility = View.VISIBLE
        }
    }

    fun showError(error: NetApiException?) {
        // Tapping the error text loads again from the first page.
        showStatus(getString(R.string.tutor_my_course_error)) { presenter.load() }
    }

    private fun showStatus(text: String, onClick: (() -> Unit)?) {
        listView?.visibility = View.GONE
        statusView?.apply {
            visibility = View.VISIBLE
            this.text = text
            // With no action, the click is removed and the text is made non-clickable, so a tap
            // left over from the error or sign-in state does nothing.
            if (onClick == null) {
                setOnClickListener(null)
                isClickable = false
            } else {
                // setOnClickListener makes the view clickable again.
                setOnClickListener { onClick() }
            }
        }
    }

    /** One row a product: title, dates, teachers, finished or not. */
    private inner class ProductAdapter : ListDataAdapter() {
        /**
         * Dates are shown as year.month.day in the device locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused as it is, because every row uses this one layout.
            val row = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.tutor_my_course_view_product_item, parent, false)
            val item = getItem(position) as? LessonProductListItem
            row.findViewById<TextView>(R.id.myCourseProductTitle).text = item?.title.orEmpty()
            // A startTime of zero or less shows no dates instead of the epoch; otherwise both
            // dates are shown as "start - end".
            row.findViewById<TextView>(R.id.myCourseProductTime).text = if (item == null || item.startTime <= 0) "" else
                dateFormat.format(Date(item.startTime)) + " - " + dateFormat.format(Date(item.endTime))
            row.findViewById<TextView>(R.id.myCourseProductTeachers).text =
                item?.teachers.orEmpty().mapNotNull { it.nickname }.joinToString(" ")
            row.findViewById<TextView>(R.id.myCourseProductState).text =
                if (item?.finished == true) getString(R.string.tutor_my_course_finished) else ""
            return row
        }
    }
}
