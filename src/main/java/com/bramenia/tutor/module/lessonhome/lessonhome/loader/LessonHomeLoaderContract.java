/*
 * Defines the two sides of the lesson home loading flow. LessonHomeLoaderCallback receives page
 * lifecycle and refresh events. LessonHomeLoaderView receives loading state, errors and each piece
 * of loaded data through its own method. The contract holds no state, and the implementing code
 * decides which of these calls happen and in what order.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.loader;

import android.support.annotation.Nullable;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem;
import com.bramenia.tutor.model.common.episode.homework.Homework;
import com.bramenia.tutor.module.lessonhome.lessonhome.data.TeamNotice;
import com.bramenia.tutor.module.lessonhome.model.ExtraRenewEntry;
import com.bramenia.tutor.module.lessonhome.model.LessonDetail;
import com.bramenia.tutor.module.lessonhome.model.LessonRenewEntry;
import com.bramenia.tutor.module.order.model.LessonAdjustment;

public interface LessonHomeLoaderContract
{
    interface LessonHomeLoaderCallback
    {
        void onSelected();

        void onResume();

        void onPause();

        void onDestroy();

        void onRefresh();

        /**
         * Same refresh request as onRefresh, but it carries an int state.
         */
        void onRefreshWithState(int state);

        boolean isActive();
    }

    /**
     * 隐藏课程操作状态
     */
    public enum HiddenStatus
    {
        success, failure, disable
    }

    public interface LessonHomeLoaderView
    {
        public boolean isLoaded();

        void showLoading();

        void hideLoading();

        void onMessageShown(String msg);

        void onLoadError(NetApiException e);

        void showLoadFailed();

        void showRenewEntry();

        void hideRenewEntry();

        void onRenewLoaded(LessonRenewEntry renewEntry);

        void onAgendaLoaded(AgendaListItem agendaListItem);

        void onHomeworkLoaded(Homework data);

        void onLessonDetailLoaded(LessonDetail result);

        /**
         * The adjustment arrives with the lesson id it was loaded for.
         */
        void onAdjustmentLoaded(int lessonId, LessonAdjustment adjustmentList);

        /**
         * Delivers a HiddenStatus outcome together with an int code and a NetApiException for the
         * same change.
         */
        void onHiddenStatusChanged(HiddenStatus status, int code, NetApiException ex);

        void onExtraRenewLoaded(@Nullable ExtraRenewEntry entry);

        void onTeamNoticeLoaded(@Nullable TeamNotice data);

        /**
         * Receives two separate point counts, one for on-time points and one for question points.
         */
        void onProgressChanged(int onTimeAddPoints, int questionAddPoints);

        void showToast(String msg);

        void refreshLesson();

        void refreshHome();
    }
}
