/*
 * Groups the presenter contract for this video, which adds nothing beyond PlayVideoPresenter2.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller

import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract

interface LittleTeacherContract {
    interface LittleTeacherPresenterContract : PlayVideoContract.PlayVideoPresenter2
}
