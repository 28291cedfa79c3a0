/*
 * Shows one row per group with its total score and animates the rows whose score changed: the old
 * number slides up and fades out, then the new number rises from below and fades in. The caller
 * assigns `items`, lets the list bind, then calls animateChangedScores. Binding puts every
 * recycled row back to its start state: old score shown, new score hidden, no offset. The last
 * animation set is kept in a field so cancelAnimation can stop it, and resetView rebinds the rows
 * and hides the list.
 */
package com.vallenix.tutor.live.module.grouppk.adapter

import android.animation.AnimatorSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.module.grouppk.model.TotalScoreInfo
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResourceUtils

internal class GroupPKRoundScoreAdapter(val recyclerView: RecyclerView, private val interpolator: Interpolator) :
        PkBaseAdapter<GroupPKRoundScoreAdapter.ScoreHolder>() {
    /**
     * Assigning a new list does not notify the adapter; rows are rebound only by resetView or by a
     * notify from outside.
     */
    var items = listOf<TotalScoreInfo>()
    /**
     * Holds only the set from the most recent animateChangedScores call, which is what
     * cancelAnimation stops.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreHolder {
        return ScoreHolder(LayoutInflater.from(parent.context).inflate(
                LiveResources.Layout2.live_view_group_pk_round_item_total_score, parent, false))
    }

    override fun onBindViewHolder(holder: ScoreHolder, position: Int) {
        val scoreInfo = items[position]
        holder.thisGroupBg.visibility = if (scoreInfo.isThisGroup) View.VISIBLE else View.GONE

        holder.groupName.text = scoreInfo.name
        // The current group's row uses the _28 and _34 dimens instead of _24 and _26. They are
        // read as pixel offsets, so the unit is COMPLEX_UNIT_PX.
        if (scoreInfo.isThisGroup) {
            holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_text_size_28).toFloat())
            holder.oldScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_text_size_34).toFloat())
            holder.newScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_text_size_34).toFloat())
        } else {
            holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_text_size_24).toFloat())
            holder.oldScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_text_size_26).toFloat())
            holder.newScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_text_size_26).toFloat())
        }
        holder.oldScore.text = "${scoreInfo.totalScoreOld}"
        holder.newScore.text = "${scoreInfo.totalScoreNew}"
        // 每次复用的时候要还原一下
        holder.oldScore.translationY = 0f
        holder.newScore.translationY = 0f
        holder.oldScore.alpha = 1f
        // The new score starts invisible because its animation fades it in from 0. If this were
        // not reset, a recycled row could show both numbers.
        holder.newScore.alpha = 0f
    }

    fun animateChangedScores(onAnimationEnd: () -> Unit) {
        // 得到需要动画的 index 及 holder
        val indexList = items.withIndex().filter { it.value.totalScoreNew != it.value.totalScoreOld }
                .map { it.index }
        val changedHolders = mutableListOf<ScoreHolder>()
        indexList.forEach {
            (recyclerView.findViewHolderForLayoutPosition(it) as? ScoreHolder)?.apply {
                changedHolders.add(this)
            }
        }
        // 创建动画 set
        animatorSet = createSetAnimator(changedHolders)
        // The listener is attached before start so the end callback runs when the whole sequence
        // finishes.
        animatorSet?.addOnAnimationEndListener { onAnimationEnd() }
        animatorSet?.start()
    }

    fun cancelAnimation() {
        animatorSet?.cancel()
    }

    fun resetView() {
        // Rebinding the visible rows restores translation and alpha left over from a finished or
        // cancelled animation.
        notifyDataSetChanged()
        recyclerView.visibility = View.GONE
        recyclerView.translationX = 0f
        recyclerView.alpha = 1f
    }

    override fun getItemCount(): Int = items.size

    // 旧分数上移，新分数由下面上移
    private fun createSetAnimator(list: List<ScoreHolder>): AnimatorSet {
        // All old-score animations run together (320 ms), then all new-score ones (240 ms). The
        // sequence takes about 560 ms however many rows changed.
        val setT = AnimatorSet()
        setT.playTogether(list.map { createOldScoreAnimator(it.oldScore) })
        val setT1 = AnimatorSet()
        setT1.playTogether(list.map { createNewScoreAnimator(it.newScore) })
        val setT2 = AnimatorSet()
        setT2.playSequentially(setT, setT1)
        return setT2
    }

    private fun createOldScoreAnimator(view: View): AnimatorSet {
        // Moves the view from 0 to minus the old-score offset, so it goes upward, while alpha goes
        // from 1 to 0.
        val translationDuration = 320L
        val alphaDuration = 320L
        // 上移
        val translationAnimator = AnimatorUtils.createTranslationYAnimator(view, translationDuration, 0, -ResourceUtils.getDimensionPixelSize2(
                LiveResources.Dimen.live_group_pk_round_total_score_list_old_score_translation_y), interpolator)
        val alphaAnimator = AnimatorUtils.createAlphaAnimator(view, alphaDuration, 1f, 0f, interpolator)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        return animatorSet
    }

    private fun createNewScoreAnimator(view: View): AnimatorSet {
        // Starts the view the new-score offset below its place and brings it back to 0 while alpha
        // goes from 0 to 1.
        val translationDuration = 240L
        val alphaDuration = 240L
        // 上移
        val translationAnimator = AnimatorUtils.createTranslationYAnimator(view, translationDuration, ResourceUtils.getDimensionPixelSize2(
                LiveResources.Dimen.live_group_pk_round_total_score_list_new_score_translation_y), 0, interpolator)
        val alphaAnimator = AnimatorUtils.createAlphaAnimator(view, alphaDuration, 0f, 1f, interpolator)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        return animatorSet
    }

    /**
     * Finds the row's views once per inflated row, so the inflated layout must contain all four
     * ids.
     */
    class ScoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thisGroupBg: View =
                itemView.findViewById<View>(LiveResources.IdRes.live_group_pk_round_this_group_bg)!!
        val groupName: TextView = itemView.findViewById(LiveResources.IdRes.live_group_pk_round_group_name)!!
        val oldScore: TextView = itemView.findViewById(LiveResources.IdRes.live_group_pk_old_score)!!
        val newScore: TextView = itemView.findViewById(LiveResources.IdRes.live_group_pk_new_score)!!
    }
}
