/*
 * Declares the sign-in MVP pair. The presenter side starts sign-in, builds the retry tip for the
 * rank page and accepts a backdoor state. The view side draws the sign-in page, the rank page, a
 * countdown and a team score.
 */
package com.vallenix.tutor.live.module.signin;

import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.common.mvp.RoomView;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.common.mvp.presenter.SignInStatusLoader;
import com.vallenix.tutor.live.module.capture.MaskViewProvider;
import com.vallenix.tutor.live.module.signin.data.SignInRank;
import com.vallenix.tutor.live.ui.TipRetryView;

/**
 * 签到 MVP 接口
 */
public interface SignInContract {

    interface SignInPresenterApi extends Presenter<SignInView> {

        void signIn();

        TipRetryView.TipRetryBundle getRankTipRetryBundle();

        void onBackdoor();
    }

    /**
     * 签到 View 层接口, 提供给 Presenter 层调用
     */
    interface SignInView extends RoomView, MaskViewProvider {

        /**
         * The loader delivers the signed-in count, the total count and the user's own signed-in
         * flag once the view sets its callback. The presenter passes noRank as true only when the
         * sign-in state is NO_RANK.
         */
        void showSignInPage(SignInStatusLoader<Integer, Integer, Boolean> loader, String episodeTitle,
                            String teacherName, long startTime, boolean noRank);

        /**
         * The presenter fills shouldExecute from whether the team rank score is settled. It passes
         * its own flag for a pushed or resumed rank straight into prefer.
         */
        void showRankPage(AsyncDataCallback<SignInRank> dataCallback, int teamId, long startTime, boolean shouldExecute,
                          boolean prefer);

        void closePage();

        void tickCountDown();

        void showCountDown(long startTime);

        void hideCountDown();

        boolean isPageShowing();

        void showScore(int score);
    }
}
