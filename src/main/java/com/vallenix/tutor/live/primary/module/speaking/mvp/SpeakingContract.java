/*
 * Groups the MVP contracts for speaking: a rank presenter and view pair, and a speaking view and
 * presenter pair. SpeakingRankPresenter implements RankBundleProvider, and LiveSpeakingView
 * overrides the SpeakingView callbacks, which the presenter calls as speaking starts, stops and is
 * scored.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.app.Dialog;
import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.common.mvp.RoomView;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.speaking.SpeakingRankBizData;
import com.vallenix.tutor.live.module.speaking.SpeakingScore;
import com.vallenix.tutor.live.ui.TipRetryView;

public class SpeakingContract {

    /**
     * onWidgetUpdated decides whether the rank is shown, setCardId sets the card that responses
     * must match, and createRetryBundle feeds a retry view that re-requests the rank.
     */
    public interface RankBundleProvider extends Presenter<SpeakingRankView> {
        TipRetryView.TipRetryBundle createRetryBundle();
        void setCardId(long cardId);
        void onWidgetUpdated(WidgetState<SpeakingStateWidgetData> state, SpeakingConfigWidgetData config);
        boolean isRankShowing();
    }

    public interface SpeakingRankView extends RoomView {
        void updateRank(SpeakingRankBizData bizData, SpeakingConfigWidgetData.TextLang textLang);

        void hideRankView();
    }

    /**
     * Told when a speaking card ends and when a score arrives for it.
     */
    public interface SpeakingCallback {
        void onSpeakingEnd(long cardId);

        void onSpeakingScore(SpeakingScore result);
    }

    public interface SpeakingResultListener {
        void onScoreReceived(SpeakingScore result);
        void onCardChanged(long cardId);
    }

    public interface SpeakingView extends MvpView {

        void setPresenter(SpeakingPresenter presenter);

        void onCardChanged(long cardId);

        void onSpeakingStop();

        void onSpeakingReset();

        void hide();

        void onScoreReceived(SpeakingScore result);

        void onSpeakingProgress(int volumeLevel);

        View getRootView();

        /**
         * In LiveSpeakingView both error factories return null while another error dialog is
         * flagged. Otherwise the dialog is already showing, and its button calls back into
         * SpeakingPresenter with the same cardId.
         */
        Dialog createSubmitErrorDialog(long cardId, String title);

        Dialog createResultErrorDialog(long cardId, String title);

        Dialog createPermissionDialog();

        Dialog createLoadingDialog();

        void onSubmitReset();

        void onSubmitStart();
    }

    public interface SpeakingPresenter extends Presenter<SpeakingView> {
        /**
         * On a submit tap, stopSpeakingManager is called before sendStopMsg.
         */
        void stopSpeakingManager();
        void sendStopMsg();
        void onGetResultErrorDialogShown(long cardId);
        void onSubmitErrorDialogShown(long cardId);
        boolean isShowingRank();

        IDebugLog getDebugLog();
        /**
         * Used as the progress bar's max, and getSpeakingProgress as its secondary progress,
         * polled about every 10 ms.
         */
        int getSpeakingDuration();

        int getSpeakingProgress();
    }
}
