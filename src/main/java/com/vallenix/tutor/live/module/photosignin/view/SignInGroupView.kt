/*
 * Shows the group-assignment step of photo sign-in. Two GroupScrollView reels, one of group
 * numbers and one of group names, spin in a shared shuffled order, and then the user's own group
 * is revealed. When the name reel finishes, its onAnimatorEnd starts a chain of 200 ms animator
 * sets. First the grouping texts slide up and fade, then the finish panel replaces the grouping
 * panel, and finally the finish title, member count and confirm button fade in one after another.
 * Each view is made visible just before its animation starts. setGroupList supplies the entries,
 * updateGroupState the user's result, and cancelAnimations halts the whole sequence.
 */
package com.vallenix.tutor.live.module.photosignin.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.live.common.ext.removeAllListenersAndCancel
import com.vallenix.tutor.live.engine.common.widget.state.GroupUserState
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import java.util.Collections

internal class SignInGroupView(rootView: View) {
    /**
     * Property initializers run top to bottom, so these view lookups must stay above the animator
     * sets that target them. The !! makes a missing id fail when the object is built.
     */
    private val groupContainer: View = rootView.findViewById(LiveResources.id.live_photo_sign_in_group_container)!!
    private val groupingContainer: View = rootView.findViewById(LiveResources.id.live_photo_sign_in_grouping_container)!!
    private val groupFinishContainer: View = rootView.findViewById(LiveResources.id.live_photo_sign_in_group_finish_container)!!
    private val groupingTitle: TextView = rootView.findViewById(LiveResources.id.live_photo_sign_in_grouping_title)!!
    private val groupingSubtitle: TextView = rootView.findViewById(LiveResources.id.live_photo_sign_in_grouping_subtitle)!!
    private val groupDescribe: TextView = rootView.findViewById(LiveResources.id.live_photo_sign_in_group_describe)!!
    private val groupingInfo: FrameLayout = rootView.findViewById(LiveResources.id.live_photo_sign_in_grouping_info)!!
    private val groupNumber: TextView = rootView.findViewById(LiveResources.id.live_photo_sign_in_group_number)!!
    private val groupName: TextView = rootView.findViewById(LiveResources.id.live_photo_sign_in_group_name)!!
    private val groupFinishNumber: TextView = rootView.findViewById(LiveResources.id.live_photo_sign_in_group_finish_number)!!
    private val iKnowButton: View = rootView.findViewById(LiveResources.id.live_photo_sign_in_i_know)!!
    private val groupFinishTitle: LinearLayout = rootView.findViewById(LiveResources.id.live_photo_sign_in_group_finish_title)!!
    private val numberScrollView: GroupScrollView = rootView.findViewById(LiveResources.id.live_photo_sign_in_number_scroll_view)!!
    private val nameScrollView: GroupScrollView = rootView.findViewById(LiveResources.id.live_photo_sign_in_name_scroll_view)!!
    private val numberConfig: GroupScrollViewData = GroupScrollViewData(
            textStyle = GroupScrollViewTextStyle(
                    textColor = ResourceUtils.getColor(LiveResources.color.live_photo_sign_in_group_number),
                    textSize = ResourceUtils.getDimensionPixelOffset(LiveResources.dimen.live_text_size_56).toFloat()
            )
    )
    /**
     * Only the name reel has a finish animation and an end callback, so it alone starts the exit
     * chain.
     */
    private val nameConfig: GroupScrollViewData = GroupScrollViewData(
            textStyle = GroupScrollViewTextStyle(
                    textColor = ResourceUtils.getColor(LiveResources.color.live_photo_sign_in_group_name),
                    textSize = ResourceUtils.getDimensionPixelOffset(LiveResources.dimen.live_text_size_36).toFloat()
            ),
            isNeedFinishAnim = true,
            onAnimatorEnd = { playGroupingExit() }
    )

    /**
     * Moves the grouping texts up by 10 dp while fading them, and lifts the info block by 135 dp.
     * Density turns dp into pixels, so at density 3 the texts travel -30 px and the block -405 px.
     */
    private val groupingExitAnimator = AnimatorSet().also {
        it.playTogether(
                ObjectAnimator.ofFloat(groupingTitle, "translationY", 0f,
                        ApplicationHelper.getInstance().resources.displayMetrics.density * -10f),
                ObjectAnimator.ofFloat(groupingTitle, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(groupingSubtitle, "translationY", 0f,
                        ApplicationHelper.getInstance().resources.displayMetrics.density * -10f),
                ObjectAnimator.ofFloat(groupingSubtitle, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(groupDescribe, "translationY", 0f,
                        ApplicationHelper.getInstance().resources.displayMetrics.density * -10f),
                ObjectAnimator.ofFloat(groupDescribe, "alpha", 0.8f, 0f),
                ObjectAnimator.ofFloat(groupingInfo, "translationY", 0f,
                        ApplicationHelper.getInstance().resources.displayMetrics.density * -135f)
        )
        it.duration = 200L
        // On end, the finish panel replaces the grouping panel, then the finish title starts
        // fading in.
        it.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                showGroupFinish()
                playFinishTitle()
            }
        })
    }
    /**
     * The chain runs title, then count, then button, and each end lambda makes the next view
     * visible before starting its fade-in. The lambdas read the animator properties only when they
     * run, so declaration order here does not decide the sequence.
     */
    private val iKnowAnimator = createFadeIn(iKnowButton) {}
    private val finishNumberAnimator = createFadeIn(groupFinishNumber) {
        iKnowButton.visibility = View.VISIBLE
        iKnowAnimator.start()
    }
    private val finishTitleAnimator = createFadeIn(groupFinishTitle) {
        groupFinishNumber.visibility = View.VISIBLE
        finishNumberAnimator.start()
    }

    /**
     * Assigned only by setGroupList, and keyed by position in the list it was given.
     */
    private lateinit var nameMap: MutableMap<Int, String>
    private lateinit var numberMap: MutableMap<Int, String>
    private lateinit var numberList: MutableList<Int>

    fun bindActions(closeSignInAction: () -> Unit) {
        numberScrollView.setViewData(numberConfig)
        nameScrollView.setViewData(nameConfig)
        iKnowButton.setOnClickListener {
            closeSignInAction()
        }
    }

    /**
     * For example, [A, B, C] gives names {0:A, 1:B, 2:C}, numbers {0:"1", 1:"2", 2:"3"} and
     * indices shuffled to, say, [2, 0, 1]. Both reels get that one order, so number 3 and name C
     * share a slot. Each call replaces the earlier collections, and an empty list gives empty
     * ones.
     */
    fun setGroupList(list: List<String>) {
        nameMap = mutableMapOf()
        numberMap = mutableMapOf()
        numberList = mutableListOf()
        list.forEachIndexed { index, name ->
            nameMap[index] = name
            numberMap[index] = (index + 1).toString()
            numberList.add(index)
        }
        Collections.shuffle(numberList)
        numberScrollView.setGroupsName(numberList, numberMap)
        nameScrollView.setGroupsName(numberList, nameMap)
    }

    /**
     * Shows the grouping panel with the finish panel hidden and spins both reels.
     */
    fun showGrouping() {
        groupContainer.visibility = View.VISIBLE
        groupingContainer.visibility = View.VISIBLE
        groupFinishContainer.visibility = View.GONE
        numberScrollView.scrollGroups()
        nameScrollView.scrollGroups()
    }

    /**
     * A null groupName becomes an empty label here but is passed to the name reel as it is. A null
     * groupUsers counts as 0 in the formatted member count.
     */
    fun updateGroupState(groupUserState: GroupUserState) {
        numberScrollView.setGroupTitle(groupUserState.teamGroupId.toString())
        nameScrollView.setGroupTitle(groupUserState.groupName)
        groupNumber.text = groupUserState.teamGroupId.toString()
        groupName.text = groupUserState.groupName ?: ""
        groupFinishNumber.text = ResourceUtils.getFormattedString(
                LiveResources.string.live_photo_sign_in_group_finished_number,
                groupUserState.groupUsers?.size ?: 0)
    }

    fun hideGroup() {
        groupContainer.visibility = View.GONE
    }

    private fun showGroupFinish() {
        groupFinishContainer.visibility = View.VISIBLE
        groupingContainer.visibility = View.GONE
    }

    private fun playGroupingExit() {
        groupingExitAnimator.start()
    }

    private fun playFinishTitle() {
        finishTitleAnimator.start()
    }

    /**
     * Moves the view from its rest position up by 10 dp while alpha goes from 0 to 1 over 200 ms,
     * then runs onAnimationEnd.
     */
    private fun createFadeIn(
            view: View,
            onAnimationEnd: () -> Unit
    ) = AnimatorSet().also {
        it.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0f,
                        ApplicationHelper.getInstance().resources.displayMetrics.density * -10f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        )
        it.duration = 200L
        it.addListener(AnimationEndCallback(onAnimationEnd))
    }

    companion object {

    }

    /**
     * Covers both reels and all four animator sets of the finish chain, whose end callbacks would
     * otherwise start the next step.
     */
    fun cancelAnimations() {
        numberScrollView.cancelAnimations()
        nameScrollView.cancelAnimations()
        groupingExitAnimator.removeAllListenersAndCancel()
        finishTitleAnimator.removeAllListenersAndCancel()
        finishNumberAnimator.removeAllListenersAndCancel()
        iKnowAnimator.removeAllListenersAndCancel()
    }

    /**
     * Adapts a plain lambda to the listener type used by the fade-in sets.
     */
    private class AnimationEndCallback(
            val callback: () -> Unit
    ) : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }
}
