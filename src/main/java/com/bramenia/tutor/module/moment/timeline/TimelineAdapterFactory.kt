package com.bramenia.tutor.module.moment.timeline

internal object TimelineAdapterFactory : () -> MomentPresenterImpl {
    override fun invoke(): MomentPresenterImpl = MomentPresenterImpl()
}
