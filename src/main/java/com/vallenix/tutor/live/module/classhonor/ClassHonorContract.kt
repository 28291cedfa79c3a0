package com.vallenix.tutor.live.module.classhonor

import com.vallenix.tutor.live.common.mvp.MvpView

interface ClassHonorContract {

    /**
     * Supplies the honor shown by ClassHonorView; the call suspends, so it must run in a
     * coroutine.
     */
    interface ClassHonorRepository {
        suspend fun fetchClassHonor(classId: Int, toQueryClassId: Int, lessonId: Int, honorType: Int): ClassHonorInfo?
    }

    interface ClassHonorView : MvpView {
        fun showHonor(honor: ClassHonorInfo)
        fun hideHonor()
    }
}
