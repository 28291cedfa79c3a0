/*
 * Shows a ranked list of groups, each with a rank icon, name and score; the viewer's own group
 * gets a background and larger text. Binding leaves every row at defaultAlpha (0 unless given), so
 * rows stay invisible until animateIn fades them to full opacity one after another and shows the
 * RecyclerView when the set starts. The running AnimatorSet is kept so cancelAnimation can stop
 * it. resetAndHide rebinds the rows back to defaultAlpha and hides the list, ready for the next
 * animateIn. Items must be set and laid out before animateIn, because any row without a laid-out
 * view aborts the whole animation.
 */
package com.vallenix.tutor.live.module.grouppk.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.common.ext.addOnAnimationStartListener
import com.vallenix.tutor.live.module.grouppk.aspect.RankIconMapper
import com.vallenix.tutor.live.module.grouppk.model.RankScoreInfo
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResUtils

internal class RankScoreAdapter @JvmOverloads constructor(
        private val recyclerView: RecyclerView,
        private val interpolator: Interpolator = LinearInterpolator(),
        private val defaultAlpha: Float = 0f
) : PkBaseAdapter<RankScoreAdapter.RankItemHolder>() {

    /**
     * Holds the set from the latest animateIn so cancelAnimation can reach it; each later call
     * overwrites it.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Assigning a new list does not refresh the views by itself; rows only pick it up after a
     * notify call, such as the one in resetAndHide.
     */
    var items: List<RankScoreInfo> = emptyList()

    override fun onBindViewHolder(holder: RankItemHolder, position: Int) {
        // Position indexes the list directly, so items must not change size without notifying the
        // adapter.
        val data = items[position]
        holder.thisGroupBg.visibility = if (data.isThisGroup) View.VISIBLE else View.GONE
        holder.groupName.text = data.name
        if (data.isThisGroup) {
            // TextView.textSize takes sp, but this value is in pixels, so the pixel unit is given
            // explicitly.
            holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_28).toFloat())
            holder.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_34).toFloat())
        } else {
            holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_24).toFloat())
            holder.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_26).toFloat())
        }
        val iconRes = RankIconMapper.getRankIcon(data.rank)
        holder.rankIcon.setImageResource(iconRes)
        holder.score.text = data.score.toString()
        // Reset on every bind so recycled or rebound rows start hidden again under the default 0
        // until animateIn fades them in.
        holder.itemView.alpha = defaultAlpha
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankItemHolder {
        return RankItemHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.live_view_group_pk_round_item_rank_score, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Builds one 220 ms fade per row, each delayed by index × 120 ms. For example, with 3 rows the
     * last fade starts at 240 ms and ends at 460 ms. onAnimationStart runs before the list is made
     * visible.
     */
    fun animateIn(onAnimationStart: () -> Unit, onAnimationEnd: () -> Unit) {
        val animators = ArrayList<Animator>(items.size)
        items.forEachIndexed { index, _ ->
            // Nothing is animated while any item view is not laid out yet
            val itemView = recyclerView.findViewHolderForLayoutPosition(index)?.itemView ?: return
            createFadeAnimator(itemView).apply {
                startDelay = index * 120L
                animators.add(this)
            }
        }
        AnimatorSet().apply {
            // All fades start together, so the per-item start delays alone produce the staggered
            // effect.
            playTogether(animators)
            addOnAnimationStartListener {
                onAnimationStart()
                // The list is shown only once the set starts, so rows sitting at defaultAlpha
                // appear as they fade in.
                recyclerView.visibility = View.VISIBLE
            }
            addOnAnimationEndListener {
                onAnimationEnd()
            }
        }.also {
            animatorSet = it
            it.start()
        }
    }

    fun cancelAnimation() {
        // Does nothing if animateIn has not yet built a set. Rows stop at whatever alpha they had
        // reached.
        animatorSet?.cancel()
    }

    private fun createFadeAnimator(view: View): ValueAnimator {
        // Passes 220 ms, the alpha values 0 to 1 and the constructor's interpolator to
        // AnimatorUtils.
        return AnimatorUtils.createAlphaAnimator(view, 220L, 0f, 1f, interpolator)
    }

    fun resetAndHide() {
        // The full rebind returns every row to defaultAlpha, and the list is then hidden for the
        // next animateIn.
        notifyDataSetChanged()
        recyclerView.visibility = View.GONE
    }

    /**
     * Looks up the row's views once at creation so binding does not search the view tree again.
     */
    internal class RankItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thisGroupBg = itemView.findViewById(R.id.live_group_pk_round_this_group_bg) as View
        val rankIcon = itemView.findViewById(R.id.live_group_pk_round_rank_icon) as ImageView
        val groupName = itemView.findViewById(R.id.live_group_pk_round_group_name) as TextView
        val score = itemView.findViewById(R.id.live_group_pk_score) as TextView
    }

    companion object {

    }

}
