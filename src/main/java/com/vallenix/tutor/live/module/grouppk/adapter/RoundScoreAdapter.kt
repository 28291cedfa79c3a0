/*
 * Shows each group's round result as a name, a progress bar with matching percentage text, and the
 * round score. The viewer's own group gets a background, larger text, and its own progress
 * drawable and bar height. Every styling choice is set in both branches of bind, because holders
 * are reused between highlighted rows and other rows. Unlike the rank list there is no animation.
 * showAndReset only makes the list visible and puts its translation and alpha back to resting
 * values.
 */
package com.vallenix.tutor.live.module.grouppk.adapter

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.grouppk.model.RoundScoreInfo
import com.bramenia.android.common.util.ResUtils

/**
 * The list is kept only so showAndReset can change its visibility, translation and alpha.
 */
internal class RoundScoreAdapter(
        private val recyclerView: RecyclerView,
) : PkBaseAdapter<RoundScoreAdapter.RoundScoreHolder>() {

    /**
     * Assigning a new list does not refresh the views; a notify call is needed for rows to rebind.
     */
    var items: List<RoundScoreInfo> = emptyList()

    override fun onBindViewHolder(holder: RoundScoreAdapter.RoundScoreHolder, position: Int) {
        val data = items[position]
        holder.thisGroupBg.visibility = if (data.isThisGroup) View.VISIBLE else View.GONE
        holder.groupName.text = data.name
        // Both values are declared without an initializer, so each branch below must assign them
        // exactly once.
        val progressBarRes: Drawable?
        val progressBarHeight: Int
        if (data.isThisGroup) {
            holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_28).toFloat())
            progressBarRes = ResUtils.getDrawable(R.drawable.live_group_pk_round_progressbar_this_group)
            progressBarHeight = ResUtils.getDimensionPixelSize(R.dimen.live_group_pk_round_progress_bar_height_this_group)
            holder.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_34).toFloat())
        } else {
            holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_24).toFloat())
            progressBarRes = ResUtils.getDrawable(R.drawable.live_group_pk_round_progressbar_other_group)
            progressBarHeight = ResUtils.getDimensionPixelSize(R.dimen.live_group_pk_round_progress_bar_height_other_group)
            holder.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelOffset(R.dimen.live_text_size_26).toFloat())
        }
        // The drawable is replaced on every bind so a reused holder never keeps the other kind of
        // row's look.
        holder.progressBar.progressDrawable = progressBarRes
        holder.progressBar.layoutParams.also {
            it.height = progressBarHeight
            // The params are assigned back because that assignment triggers a new layout; changing
            // the height field alone would not.
            holder.progressBar.layoutParams = it
        }
        // ProgressBar clamps to its range; with the default maximum of 100, a value of 75 fills
        // three quarters of the bar.
        holder.progressBar.progress = data.percentage
        // Formats an integer percentage with a literal percent sign, e.g. 75 becomes "75%".
        holder.percentage.text = String.format("%d%%", data.percentage)
        holder.score.text = data.roundScore.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoundScoreAdapter.RoundScoreHolder {
        return RoundScoreHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.live_view_group_pk_round_item_round_score, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun showAndReset() {
        recyclerView.visibility = View.VISIBLE
        // Clears any translation and fade applied to the list so it appears in its resting
        // position at full opacity.
        recyclerView.translationX = 0f
        recyclerView.alpha = 1f
    }

    fun release() {

    }

    /**
     * Looks up the row's views once at creation for reuse on every bind.
     */
    internal class RoundScoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thisGroupBg = itemView.findViewById(R.id.live_group_pk_round_this_group_bg) as View
        val groupName = itemView.findViewById(R.id.live_group_pk_round_group_name) as TextView
        val progressBar = itemView.findViewById(R.id.live_group_pk_round_pb) as ProgressBar
        val percentage = itemView.findViewById(R.id.live_group_pk_round_percentage) as TextView
        val score = itemView.findViewById(R.id.live_group_pk_score) as TextView
    }

}
