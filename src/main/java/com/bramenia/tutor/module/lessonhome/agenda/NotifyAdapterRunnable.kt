/*
 * Refreshes the fragment's recycler view adapter in full, then tells the fragment the adapter was
 * notified.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import androidx.recyclerview.widget.RecyclerView
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

class NotifyAdapterRunnable(
    private val fragment: AgendaDownloadFragment
) : Runnable {
    override fun run() {
        // requireView throws if the fragment has no view when this runs.
        val recyclerView =
            fragment.requireView().findViewById<RecyclerView>(LessonHomeResources.IdRes.recyclerView)
        recyclerView.adapter?.notifyDataSetChanged()
        fragment.onAdapterNotified()
    }
}
