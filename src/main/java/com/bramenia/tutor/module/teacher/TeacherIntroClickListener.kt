/*
 * Click handler that ignores the clicked view and asks the fragment to open certification detail
 * for the URL, which may be null.
 */
package com.bramenia.tutor.module.teacher

import android.view.View

internal class TeacherIntroClickListener internal constructor(private val fragment: TeacherIntroFragment, private val url: String?) : View.OnClickListener {

    override fun onClick(it: View) {
        fragment.forwardGotoCertificationDetail(url)
    }
}
