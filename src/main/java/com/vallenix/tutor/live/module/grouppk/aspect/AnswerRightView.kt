/*
 * Shows and hides a celebration overlay; show makes the root visible and starts the animated clap
 * and ribbon images through GroupResourceHelper's setAnimatedWebp extension, while hide only sets
 * the root to GONE.
 */
package com.vallenix.tutor.live.module.grouppk.aspect

import android.view.View
import android.widget.ImageView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.group.GroupResourceHelper

class AnswerRightView(private val rootView: View){
    /**
     * The non-null assertions make construction fail at once if the layout lacks either image.
     */
    private val clapImage: ImageView = rootView.findViewById(R.id.live_group_pk_all_answer_right_clap_img)!!
    private val ribbonImage: ImageView = rootView.findViewById(R.id.live_group_pk_all_answer_right_ribbon_img)!!

    fun show() {
        rootView.visibility = View.VISIBLE
        with(GroupResourceHelper) { clapImage.setAnimatedWebp(R.drawable.live_group_pk_all_answer_right_clap) }
        with(GroupResourceHelper) { ribbonImage.setAnimatedWebp(R.drawable.live_group_pk_all_answer_right_ribbon) }
    }

    fun hide() {
        rootView.visibility = View.GONE
    }
}
