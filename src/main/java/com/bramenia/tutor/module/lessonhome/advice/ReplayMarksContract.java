/*
 * Declares the MVP pair for a list of ReplayMark items. The view adds loading, error, hide and
 * open-replay calls to the list view contract, and the presenter adds exit-replay, open-by-index
 * and delete actions.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import com.vallenix.tutor.base.mvp.list.ListContract;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.lessonhome.model.ReplayMark;

import java.util.List;

public interface ReplayMarksContract {

    interface View2 extends ListContract.ListViewContract<ReplayMark> {
        void showLoading();

        void showLoadError();

        void openReplay(Episode episode, long npt);

        void hideLoading3();
    }

    interface Presenter extends ListContract.ListPresenterContract<ReplayMark> {
        void onExitReplay();

        void onOpenReplayClicked(int index);

        void deleteMarks(List<ReplayMark> selectedMarks);
    }

}
