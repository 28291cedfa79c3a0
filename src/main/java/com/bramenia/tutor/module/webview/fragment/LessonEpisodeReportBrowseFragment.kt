/*
 * Browser fragment for a lesson report page that uses its own layout and closes when the complete
 * button is tapped.
 */
package com.bramenia.tutor.module.webview.fragment

import android.os.Bundle
import android.view.View
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.module.webview.R

/**
 * 课时 H5 报告页面, 点击完成按钮时调用 finish()
 */
class LessonEpisodeReportBrowseFragment : CommonBrowserFragment() {

    override val layoutId: Int
        get() = R.layout.tutor_fragment_lesson_episode_h5_report

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists once super returns, but completeBtn must be in the layout above or this
        // call throws.
        requireView().findViewById<PressableTextView>(R.id.completeBtn).setOnClickListener {
            finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
