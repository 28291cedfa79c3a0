/*
 * Contract between the lesson home presenter and its view: the presenter drives loading, refresh,
 * retry and release, and the view shows the loading, empty, error, renew tip, badge and lesson
 * detail states.
 */
package com.vallenix.tutor.module.mylesson.lessonhome.loader;

import com.vallenix.tutor.common.netapi.NetApiException;
import com.vallenix.tutor.data.course.lesson.LessonRenewTip;
import com.vallenix.tutor.data.episode.LessonDetail;

public interface LessonHomeLoaderContract {

    public interface LessonHomePresenter {
        void loadData();

        void refreshData();

        void release();

        void retryLoad();
    }

    /**
     * Outcome handed to showHiddenStatus together with an int and a NetApiException.
     */
    public enum HiddenStatus {
        success, failure, disable
    }

    public interface LessonHomeView {
        void hideLoading();

        boolean isLoaded();

        void showEmptyState();

        void showHiddenStatus(HiddenStatus hiddenStatus, int i, NetApiException netApiException);

        void showLessonDetail(LessonDetail lessonDetail);

        void showLoading();

        void showNetworkError();

        void showRenewTip(LessonRenewTip lessonRenewTip);

        void showTabBadge(int i);
    }
}
