/*
 * Extends the reward view contract with a hook for attaching a web app load logger, which may be
 * null.
 */
package com.vallenix.tutor.live.module.reward.mvp

import com.vallenix.tutor.live.module.webapp.log.WebAppLoadLogger
import com.vallenix.tutor.live.reward.RewardContract.RewardView2

/**
 *   包名： com.vallenix.tutor.live.module.reward.mvp
 */
interface RewardLoadContract {

    interface RewardLoadView : RewardView2 {
        /**
         * 设置日志记录
         */
        fun setLoadLogger(logger: WebAppLoadLogger?)
    }
}
