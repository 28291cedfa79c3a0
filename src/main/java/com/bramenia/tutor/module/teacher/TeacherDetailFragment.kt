/*
 * Shows one teacher's profile and a follow button, driven by a presenter built in onCreate from
 * the "teacher_id" argument. Once the view exists, the fragment attaches itself to the presenter
 * and asks it to load. The presenter answers through the View callbacks, which switch between the
 * loading indicator, the content and the error text. Following or unfollowing updates the button
 * and fans count on the page without reloading, and it sets an activity result. The attach in
 * onViewCreated is paired with a detach in onDestroyView.
 */
package com.bramenia.tutor.module.teacher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.teacher.TeacherDetail
import com.bramenia.tutor.module.teacher.ui.FollowView

/**
 * The teacher's page that the route "tutor/teacher/detail" opens: avatar, name, introduction,
 * fans and the follow button, loaded by [TeacherOverviewPresenter] for the "teacher_id" argument.
 */
class TeacherDetailFragment : BaseFragment(), TeacherOverviewContract.View {

    private lateinit var presenter: TeacherOverviewPresenter

    override val layoutId: Int
        get() = R.layout.tutor_teacher_fragment_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than with the view, so one presenter serves the fragment across
        // view recreation. A missing bundle or a missing key both give teacher id 0.
        presenter = TeacherOverviewPresenter(arguments?.getInt(ARG_TEACHER_ID, 0) ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.backView).setOnClickListener { finishWithAnimation() }
        view.findViewById<FollowView>(R.id.followView).setOnClickListener { presenter.onFollowClicked() }
        // A tap on the error text loads the page again.
        view.findViewById<TextView>(R.id.loadErrorView).setOnClickListener { load() }
        // The fragment attaches before load() so the presenter has a view to report to when the
        // result arrives.
        presenter.attachView(this)
        load()
    }

    private fun load() {
        // Hides any earlier error before retrying, so a retry shows only the loading state.
        requireView().findViewById<View>(R.id.loadErrorView).visibility = View.GONE
        showLoading()
        presenter.load()
    }

    override fun showTeacherDetail(teacherDetail: TeacherDetail) {
        hideLoading()
        val root = requireView()
        root.findViewById<View>(R.id.contentView).visibility = View.VISIBLE
        ImageLoader.load(ApiUrls.getImageUrl(teacherDetail.avatar), root.findViewById<ImageView>(R.id.avatarView))
        root.findViewById<TextView>(R.id.nameView).text = teacherDetail.nickname
        root.findViewById<TextView>(R.id.professionView).text = teacherDetail.profession
        root.findViewById<TextView>(R.id.fansCountView).text = teacherDetail.fansCount.toString()
        root.findViewById<TextView>(R.id.descView).text = teacherDetail.desc
        root.findViewById<TextView>(R.id.achievementView).text = teacherDetail.teachingAchievementDesc
        root.findViewById<TextView>(R.id.specialtyView).text = teacherDetail.teachingSpecialtyDesc
        // The button shows "following" only when the teacher is a favourite in the LESSON
        // category.
        root.findViewById<FollowView>(R.id.followView).setFollowing(teacherDetail.isFavorite(com.bramenia.tutor.model.common.teacher.TeacherCategory.LESSON))
    }

    override fun showLoadError() {
        hideLoading()
        requireView().findViewById<View>(R.id.contentView).visibility = View.GONE
        requireView().findViewById<View>(R.id.loadErrorView).visibility = View.VISIBLE
    }

    override fun showLoginPrompt() {
        ServiceLocator.getAccountService().toLogin(this, null)
    }

    override fun showLoading() {
        // Checks view for null, so this and hideLoading do nothing when the fragment has no view.
        // showTeacherDetail and showLoadError instead require one.
        view?.findViewById<View>(R.id.loadingView)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.loadingView)?.visibility = View.GONE
    }

    override fun showFavorited() {
        updateFollow(true)
    }

    override fun showUnfavorited() {
        updateFollow(false)
    }

    /**
     * The fans count follows the button: one more on follow, one less on unfollow. The page's
     * result tells its opener (the favourite teachers list) that the teacher changed.
     */
    private fun updateFollow(following: Boolean) {
        // The result is set before the view check, so the opener learns of the change even when
        // this fragment's view is already gone.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("TEACHER_INFO_CHANGED", true))
        val root = view ?: return
        root.findViewById<FollowView>(R.id.followView).setFollowing(following)
        val fansView = root.findViewById<TextView>(R.id.fansCountView)
        // The count is read back from the displayed text rather than kept in a field, and text
        // that is not a number counts as 0. For example, "12" becomes 13 on follow and 11 on
        // unfollow, and 0 stays 0 on unfollow.
        val fans = fansView.text.toString().toIntOrNull() ?: 0
        fansView.text = (if (following) fans + 1 else maxOf(0, fans - 1)).toString()
    }

    override fun onDestroyView() {
        // Detaching before super.onDestroyView pairs with the attach in onViewCreated, so each
        // view instance is attached exactly once.
        presenter.detachView(this)
        super.onDestroyView()
    }

    companion object {
        const val ARG_TEACHER_ID = "teacher_id"
    }
}
