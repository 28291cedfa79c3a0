/*
 * Expands or collapses the stair promotion area on tap. The fragment holds the expanded state, and
 * this listener only reads and flips it.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.tutor.module.lessonlist.base.home.model.StairZone

internal class StairToggleClickListener(
        private val fragment: HomeLessonListFragment,
        private val zone: StairZone,
        private val layout: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(it: View) {
        // The state is read before toggling, so an expanded area logs collapse and a collapsed one
        // logs seeMore, both with the zone id.
        fragment.logClick(if (fragment.isStairExpanded()) "/click/homePagePromotion/collapse" else "/click/homePagePromotion/seeMore", zone.id)
        fragment.toggleStairArea(layout, !fragment.isStairExpanded())
    }
}
