/*
 * ViewModel factory that ignores the requested class and builds a MentorQAViewModel backed by a
 * new MentorQaRepoImpl on every call.
 */
package com.bramenia.tutor.module.qa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenia.tutor.module.qa.repository.MentorQaRepoImpl
import com.bramenia.tutor.module.qa.mentor.MentorQAViewModel

class QaViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(aClass: Class<T>): T {
        return MentorQAViewModel(MentorQaRepoImpl()) as T
    }
}
