package com.bramenia.tutor.module.moment.timeline

import com.bramenia.tutor.module.moment.frog.MomentExposureTracker

internal object MomentRepositoryFactory : () -> MomentExposureTracker {
    override fun invoke(): MomentExposureTracker {
        return MomentExposureTracker()
    }
}
