/*
 * Runs the detail page of one moment. onCreate reads the moment id, and the lazily built presenter
 * loads the moment into a header view and pages its comments into the list. The presenter reports
 * back through the view methods here. Comments and replies share one input bar: replyTo sets
 * replyComment and the hint, hideLoadingDialog resets both after a send, and hideProgress only
 * re-enables the button. A comment is deleted through a confirm dialog and the moment through the
 * header's dropdown; a deleted moment ends the page with its id in the result.
 */
package com.bramenia.tutor.module.moment.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.common.helper2.hideSoftInput
import com.bramenia.android.common.helper2.showSoftInput
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.teacher.TeacherLinks
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.infra.legacy.widget.ListView
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.action.createDeleteMenuAction
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.model.MomentComment
import com.bramenia.tutor.module.moment.timeline.TimelineFragment
import com.bramenia.tutor.module.moment.ui.MomentCommentItemView
import com.bramenia.tutor.module.moment.ui.MomentItemView
import com.vallenix.tutor.base.fragment.list.ListFragment
import com.vallenix.tutor.base.mvp.list.ListContract

/**
 * One moment with its comments: praise it, comment on it or reply to a comment from the input
 * bar, delete one's own comments, and (the author) delete the moment, which the timeline learns
 * from this page's result.
 */
class MomentDetailFragment : ListFragment<MomentComment>(), MomentDetailView {

    /** What made the page ask the user to sign in. */
    enum class LoginTriggerEvent {
        Praise, Comment
    }

    /**
     * 0 until onCreate reads the argument, and also when the argument is missing.
     */
    private var momentId: Long = 0L

    /**
     * Built on first access with the momentId of that moment. It must not be touched before
     * onCreate, or it would keep 0.
     */
    private val detailPresenter: MomentDetailPresenterImpl by lazy { MomentDetailPresenterImpl(momentId) }

    /** The page's presenter, for the helpers that act on the moment and its comments. */
    internal val presenter: MomentDetailPresenterImpl
        get() = detailPresenter

    /**
     * Looked up on first use, so it needs the fragment's view to exist.
     */
    internal val listView: ListView by lazy { findViewById(R.id.momentCommentListView) as ListView }

    /**
     * Stays null when ItemViewFactory gives no header; showMoment then does nothing.
     */
    private var momentItemView: MomentItemView? = null

    /** The comment being replied to; null for a comment on the moment. */
    internal var replyComment: MomentComment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        momentId = ArgumentHelper.getLong(arguments, argMomentIdKey, 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is set before super.onViewCreated; the input listeners below are added after
        // it.
        view.findViewById<TitleNavigation>(R.id.titleBar)!!.setTitle("动态详情")
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.inputView)!!
        input.onFocusChangeListener = InputFocusListener(this)
        val submitEnabled = SubmitEnabledCallback(this)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every text change hands the whole current text to the enable callback, or an
                // empty string when there is none.
                submitEnabled(s?.toString().orEmpty())
            }
        })
        view.findViewById<PressableTextView>(R.id.submitButton)!!.setOnClickListener(SubmitCommentClickListener(this))
    }

    override fun setupAfterViewCreated(): Boolean = true

    override fun getContentLayoutId(): Int = R.layout.tutor_fragment_moment_detail

    override fun isPullRefreshEnabled(): Boolean = false

    /**
     * The same lazy presenter as the presenter property, so the list and the helpers share one
     * instance.
     */
    override fun createPresenter(): ListContract.ListPresenterContract<MomentComment> = detailPresenter

    override fun createListView(): ListView {
        // The header is added before the list view goes to the base class; showMoment later fills
        // it and makes it visible.
        ItemViewFactory(this).createItemView()?.let {
            momentItemView = it
            listView.addHeaderView(it, null, false)
        }
        return listView
    }

    override fun getItemView(adapter: ListDataAdapter?, position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled comment view is reused; any other convertView is replaced by a new one.
        val view = (convertView as? MomentCommentItemView) ?: MomentCommentItemView(parent.context)
        (adapter?.getItem(position) as? MomentComment)?.let {
            view.commentItem = it
            // The click listener is rebuilt on every bind, so a reused view gets the current
            // comment and position.
            view.setOnClickListener(CommentClickListener(it, this, view, position))
        }
        return view
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = Unit

    override fun getListEmptyText(): String = "还没有评论"

    /** True when signed in; otherwise starts the sign-in and answers false. */
    internal fun requireLogin(event: LoginTriggerEvent): Boolean {
        if (ServiceLocator.getAccountService().isLoggedIn()) {
            return true
        }
        // Starts the sign-in with this fragment as the result starter. A false answer means the
        // sign-in has only been started, not finished.
        ServiceLocator.getAccountService().login(this as ActivityResultStarter, null)
        return false
    }

    internal fun launchTeacherOverviewPage(moment: Moment) {
        // Opens the author's teacher detail page, keyed by the moment's userId.
        Router.routeFromFragment(this, TeacherLinks.teacherDetailUri(moment.userId), null)
    }

    /** A comment on the moment itself. */
    internal fun openCommentInput() {
        replyTo(null)
    }

    /** Points the input bar at the comment to reply to (null: at the moment) and opens it. */
    internal fun replyTo(comment: MomentComment?) {
        replyComment = comment
        val input = requireView().findViewById<EditText>(R.id.inputView)!!
        // The hint names the user being replied to. Focus comes before the soft input so the
        // keyboard opens on this field.
        input.hint = if (comment == null) "评论" else "回复 " + comment.nickname
        input.requestFocus()
        showSoftInput(context, input)
    }

    internal fun showDeleteDialog(comment: MomentComment) {
        // Does nothing when the fragment is no longer attached.
        val ctx = context ?: return
        ConfirmDialog(ctx)
                .setTitle("删除这条评论？")
                .setPositiveButton({
                    dismiss()
                    CommentDeleteAction(this@MomentDetailFragment, comment).invoke()
                })
                .setNegativeButton()
                .show()
    }

    override fun showMoment(moment: Moment) {
        momentItemView?.let { view ->
            view.momentItem = moment
            // The dropdown's delete item calls deleteMoment on the presenter, whose result leads
            // to onMomentDeleted.
            view.dropdownProxy = createDeleteMenuAction(moment, view.context) { detailPresenter.deleteMoment() }
            view.visibility = View.VISIBLE
        }
    }

    override fun showError(error: NetApiException?) {
        ApiErrorHelper.showApiError(error)
    }

    /** The comment was sent: the input bar is cleared and closed. */
    override fun hideLoadingDialog() {
        val input = view?.findViewById<EditText>(R.id.inputView) ?: return
        input.setText("")
        // Clearing replyComment and the hint makes the next send a comment on the moment again.
        replyComment = null
        input.hint = "评论"
        input.clearFocus()
        hideSoftInput(context, input)
    }

    /** Sending failed: the text stays for another try. */
    override fun hideProgress() {
        // replyComment is left as it is, so a retry still goes to the same comment.
        view?.findViewById<PressableTextView>(R.id.submitButton)?.isEnabled = true
    }

    override fun removeCommentFromList(commentId: Long) {
        // Removes the first loaded item whose momentCommentId matches, then shows the toast and,
        // when nothing is left, the empty state.
        adapter.removeItem(adapter.items?.firstOrNull { it is MomentComment && it.momentCommentId == commentId })
        showCommentDeleted(commentId)
        if (adapter.isEmpty) {
            showListEmpty()
        }
    }

    override fun showCommentDeleted(commentId: Long) {
        // Shows the same toast whatever the id.
        ToastUtils.show("已删除")
    }

    /** The moment was deleted: the timeline drops it (request code 100) and this page closes. */
    internal fun onMomentDeleted(momentId: Long) {
        activity?.let {
            // The deleted id goes back under TimelineFragment's key; nothing happens when the
            // fragment has no activity.
            it.setResult(Activity.RESULT_OK, Intent().putExtra(TimelineFragment.deletedMomentIdKey, momentId))
            it.finish()
        }
    }

    companion object {
        /**
         * Prefixed with the class name so it cannot clash with other argument keys.
         */
        private val argMomentIdKey = MomentDetailFragment::class.java.simpleName + ".ARG_MOMENT_ID"

        fun createArguments(momentId: Long): Bundle {
            val args = Bundle()
            args.putLong(argMomentIdKey, momentId)
            return args
        }
    }
}
