/*
 * Presents the group PK introduction panel, with this group's name and initial score plus a list
 * of the other groups. setOkAction wires the OK callback, attaches the list adapter and applies
 * the small-screen scale from ScaledBaseView. bindGroupInfo then fills and shows the panel, and
 * hide collapses it. When the panel is scaled, a transparent view placed over the OK button's
 * on-screen position takes over the click.
 */
package com.vallenix.tutor.live.module.grouppk.aspect

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.grouppk.GroupPKPresenter
import com.bramenia.android.common.helper2.whenSizeIsAvailable
import com.bramenia.android.common.util.ApplicationHelper

class GroupPKInfoView(
        private val rootView: View
) : ScaledBaseView() {

    private val infoBackground: View = rootView.findViewById(R.id.live_group_pk_info_bg)!!
    private val displayArea: ViewGroup = rootView.findViewById(R.id.live_group_pk_info_display_area)!!
    private val okButton: View = rootView.findViewById(R.id.live_group_pk_info_ok_button)!!
    private val thisGroupName: TextView = rootView.findViewById(R.id.live_group_pk_info_this_group_name)!!
    private val thisGroupInitialScore: TextView = rootView.findViewById(R.id.live_group_pk_info_this_group_initial_score)!!
    private val otherGroupsList: ListView = rootView.findViewById(R.id.live_group_pk_info_other_groups_list)!!

    private val otherGroupsAdapter = OtherGroupsListAdapter()

    fun setOkAction(okAction: () -> Unit) {
        okButton.setOnClickListener {
            okAction()
        }
        otherGroupsList.adapter = otherGroupsAdapter
        // Scales the display area by the factor ScaledBaseView chose; at factor 1.0 the area keeps
        // its size.
        applyScaleIfNeeded(displayArea)
        addBackUpOKBtnWhenScaled(okAction)
    }

    private fun addBackUpOKBtnWhenScaled(callback: () -> Unit) {
        // Ensure a clickable OK button if show in small screen.
        if (!isScaled()) return

        // disable the OK button OnClickListener and add one on backup view.
        okButton.whenSizeIsAvailable { _, _ ->
            val okButtonRect = Rect()
            okButton.getGlobalVisibleRect(okButtonRect)
            val okButtonTop = okButtonRect.top
            val rootRect = Rect()
            rootView.getGlobalVisibleRect(rootRect)
            val rootTop = rootRect.top
            val backUpView = View(ApplicationHelper.getApplication())

            // backup view position
            val lp = okButton.layoutParams as ConstraintLayout.LayoutParams
            // Size follows the button's layout params times the scale factor, so a 200 px wide
            // button gives a 160 px wide target at 0.8.
            val backUpLP = RelativeLayout.LayoutParams(
                    scaleValue(lp.width),
                    scaleValue(lp.height))
            // The top margin is the button's visible top measured from the root's visible top,
            // e.g. 620 - 100 = 520, so the backup view lines up vertically with the scaled button.
            backUpLP.topMargin = okButtonTop - rootTop
            backUpLP.addRule(RelativeLayout.CENTER_HORIZONTAL)
            backUpView.background = ColorDrawable(0)
            (rootView as ViewGroup).addView(backUpView, backUpLP)

            // change click listener place
            okButton.setOnClickListener(null)
            backUpView.setOnClickListener {
                callback()
            }
        }
    }

    fun bindGroupInfo(thisGroupInfo: GroupPKPresenter.GroupInfo, otherGroupInfos: List<GroupPKPresenter.GroupInfo>) {
        infoBackground.visibility = View.VISIBLE
        displayArea.visibility = View.VISIBLE
        thisGroupName.text = thisGroupInfo.name
        thisGroupInitialScore.text = thisGroupInfo.initialScore.toString()
        // The list is replaced as a whole, and notifyDataSetChanged makes the ListView rebuild its
        // rows.
        otherGroupsAdapter.groups = otherGroupInfos
        otherGroupsAdapter.notifyDataSetChanged()
    }

    fun hide() {
        infoBackground.visibility = View.GONE
        displayArea.visibility = View.GONE
    }

}
