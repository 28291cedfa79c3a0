/*
 * Wraps a context with a theme so every startActivity is posted to the main looper. If an activity
 * was attached with setActivity and is still alive when the post runs, it gets a modal enter and
 * alpha exit transition.
 */
package com.bramenia.tutor.module.userStart.login.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import com.zensazo.tutor.R
import java.lang.ref.WeakReference

/**
 * A custom ContextThemeWrapper that provides:
 * - modal enter/exit animations after startActivity
 * - applicationContext returning itself
 */
class ModalThemeContext(context: Context, themeResId: Int) : ContextThemeWrapper(context, themeResId) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Held weakly so this wrapper does not keep the activity alive. After clearActivity, starts
     * run without the custom transition.
     */
    private var activityRef: WeakReference<Activity>? = null

    /** Return this context in place of the application context. */
    override fun getApplicationContext(): Context {
        return this
    }

    override fun startActivity(intent: Intent?) {
        mainHandler.post {
            super.startActivity(intent)
            activityRef?.get()?.let { act ->
                act.overridePendingTransition(R.anim.tutor_activity_modal_in, R.anim.tutor_activity_alpha_out)
            }
        }
    }

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    fun clearActivity() {
        this.activityRef = null
    }
}
