/*
 * Builds a LittleTeacherWebAppViewModel from ids fixed at construction, whatever class is
 * requested.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppViewModel

class LittleTeacherWebAppViewModelFactory(
    private val episodeId: Int,
    private val littleTeacherId: Long,
    private val teamId: Long
) : ViewModelProvider.Factory {

    /**
     * The constructor takes littleTeacherId before episodeId, the reverse of this factory's own
     * parameter order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>) = LittleTeacherWebAppViewModel(littleTeacherId, episodeId, teamId) as T
}
