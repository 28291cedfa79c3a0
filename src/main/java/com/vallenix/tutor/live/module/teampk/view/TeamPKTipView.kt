/*
 * An overlay view that switches between a message with a retry button and a progress spinner.
 * Tapping retry moves it to the loading state before running the caller's action.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.tutor.live.LiveResources

class TeamPKTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val messageView: TextView
    private val retryButton: TextView
    private val progressBar: ProgressBar

    init {
        // The layout is inflated with this view as parent, so the child lookups below find its
        // views.
        inflate(context, LiveResources.Layout2.live_view_team_pk_tip, this)
        setBackgroundColor(resources.getColor(LiveResources.ColorRes.tutor_color_80000000))
        messageView = findViewById(LiveResources.IdRes.live_team_pk_tip_message)!!
        retryButton = findViewById(LiveResources.IdRes.live_team_pk_tip_button)!!
        progressBar = findViewById(LiveResources.IdRes.live_team_pk_tip_progress)!!
    }

    fun showRetry(message: String, retryAction: () -> Unit) {
        messageView.visibility = View.VISIBLE
        retryButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE

        messageView.text = message
        // Each call replaces the previous listener. Loading is shown before retryAction runs, so
        // the action must call showRetry again if it fails.
        retryButton.setOnClickListener {
            showLoading()
            retryAction()
        }
    }

    fun showLoading() {
        messageView.visibility = View.GONE
        retryButton.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }
}
