/*
 * Defines the two sides of the home lesson-list screen. HomeView's own methods only display
 * things: grades, a grade selector, messages and channel lists. HomeModel loads and stores
 * channels, selected lesson IDs, grade and study phase. Remote fetches in the model report back
 * through separate success and error callbacks rather than return values. The selected IDs, grade,
 * study phase and whether a grade is set are read synchronously.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.vallenix.tutor.base.mvp.view.StatusView;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.gradeselect.GradeSelectCallback;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel;

import java.util.List;

public interface HomeContract {

    interface HomeView extends StatusView {
        void showGradeSelector(Grade grade, GradeSelectCallback callback);

        void showGrade(Grade grade);

        void showMessage(String message);

        void showChannels(List<LessonChannel> channels);

        void showChannelsWithLessons(List<LessonChannel> channels, List<Integer> selectedLessonIds);
    }

    interface HomeModel {
        void fetchLessonChannels(StudyPhase studyPhase, Grade grade,
                                 ValueCallback2<List<LessonChannel>> successCb, ErrorListener errorCb);

        List<Integer> getSelectedLessonIds();

        void saveSelectedLessonIds(List<Integer> lessonIds);

        /**
         * Unlike saveSelectedLessonIds, this save is tied to a study phase and signals completion
         * through a success-only callback.
         */
        void saveLessonIdsForPhase(List<Integer> lessonIds, StudyPhase studyPhase,
                                   SuccessOnlyCallback successListener);

        void fetchLessonIds(StudyPhase studyPhase, ValueCallback2<List<Integer>> successCb, ErrorListener errorCb);

        boolean isGradeSet();

        StudyPhase getStudyPhase();

        Grade getGrade();
    }

}
