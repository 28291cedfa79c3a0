/*
 * Declares the view contract for the replay no-coin-reward prompt, which the presenter triggers
 * through showDialog.
 */
package com.vallenix.tutor.live.module.nocoinreward;

import com.vallenix.tutor.live.common.mvp.MvpView;

public interface NoCoinRewardContract {
    interface NoCoinRewardView extends MvpView {


        /**
         * 展示dialog
         */
        void showDialog();
    }

}
