/*
 * Carries one flag, false unless set, on whether to show the replay entry.
 */
package com.bramenia.tutor.module.tutorialreplay.model

import com.vallenix.tutor.common.model.BaseData

data class TutorialReplayEntry(
        val showReplayEntry: Boolean = false
) : BaseData()
