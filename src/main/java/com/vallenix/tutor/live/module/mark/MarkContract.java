/*
 * Contracts linking mark views to their presenter. Views report clicks through
 * MarkHostContract.addMark(), while MarkPanelView and ReplayMarkView hold the calls a presenter
 * makes back. ReplayMarkContract extends the host side with seeking, deleting and replay-mode
 * queries.
 */
package com.vallenix.tutor.live.module.mark;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.module.mark.pastreplay.PastReplayMarkPoint;

import java.util.List;

public interface MarkContract {
    interface MarkHostContract {

        /**
         * 添加标记服务接口
         */
        void addMark();

        int getEpisodeId();

        FrogLogger getFrogLogger();

    }

    interface MarkPanelView extends MvpView {
        void setMarkShown(boolean shown);
        void pauseMarks();
        void resumeMarks();
    }

    /**
     * Replay panel: it receives the whole mark list at once and single items as they are added.
     */
    interface ReplayMarkView extends MarkPanelView {


        void setMarkItems(List<MarkItem> replayMarkPoints);

        void addMarkItem(MarkItem markItem);

        /**
         * ReplayMarkPresenter passes null here after a delete and on message 29.
         */
        void selectMark(ReplayMarkPoint mark);

        void hidePastMarkDetail(PastReplayMarkPoint info);

        void showMarkDetail(ReplayMarkPoint mark);

        void showPastMarkDetail(PastReplayMarkPoint info);
    }

    /**
     * Implemented by ReplayMarkPresenter.
     */
    interface ReplayMarkContract extends MarkHostContract {
        void onMarkSeek(long position);
        void deleteMark(ReplayMarkPoint mark);
        boolean isPastReplay();
        int getLessonId();
        boolean isOffline();
        void sendReplayMarkShowingMessage();
    }
}
