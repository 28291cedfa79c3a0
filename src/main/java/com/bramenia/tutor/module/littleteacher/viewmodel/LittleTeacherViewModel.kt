/*
 * Holds screen state as two streams. The status is set to loading, success or error by the three
 * show methods. A one-shot event tells the screen whether the first-use guide should appear.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.prefs.PrefsStore
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status
import com.bramenia.tutor.viewmodel.readOnly
import com.bramenia.tutor.viewmodel.toEvent

class LittleTeacherViewModel: BaseViewModel() {

    private val statusSource = MutableLiveData<Resource<Any>>()
    val status: LiveData<Resource<Any>> = statusSource.readOnly()

    private val guideShownSource = MutableLiveData<Event<Boolean>>()
    val guideShown: LiveData<Event<Boolean>> = guideShownSource.readOnly()

    fun showLoading() {
        statusSource.value = Resource.loading()
    }

    fun showContent() {
        statusSource.value = Resource.success()
    }

    fun showError() {
        // Built directly with null data and a null message, since no error detail is given here.
        statusSource.value = Resource(Status.ERROR, null, null)
    }

    /**
     * Reads the suffixed flag, which defaults to false. It emits true only while the flag is
     * unset, then stores true, so the first call emits true and every later call emits false.
     */
    fun checkGuide() {
        val hasShown = PrefsStore
                .defaultStore()
                .getBoolean(
                    PrefsStore.suffixedKey("little_teacher_guide_showed"),
                    false)
        guideShownSource.value = (!hasShown).toEvent()
        if (!hasShown) {
            PrefsStore
                .defaultStore()
                .putBoolean(
                    PrefsStore.suffixedKey("little_teacher_guide_showed"),
                    true)
        }
    }

    companion object {

    }

}
