/*
 * Declares the repository that fetches class honor data for a rank, team, honor type and episode,
 * possibly returning null, and the view that shows or hides it.
 */
package com.vallenix.tutor.live.module.classhonor

import com.vallenix.tutor.live.common.mvp.MvpView

interface ClassHonorContract {

    interface ClassHonorRepository {
        suspend fun fetchClassHonor(rankId: Int, teamId: Int, teamHonorType: Int, episodeId: Int): ClassHonorInfo?
    }

    interface ClassHonorView : MvpView {
        fun showHonor(honor: ClassHonorInfo)
        fun hideHonor()
    }
}
