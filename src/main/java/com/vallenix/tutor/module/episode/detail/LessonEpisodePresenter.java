/*
 * Presenter for a lesson episode page, built on the base episode presenter. Loading runs
 * LoadEpisodeTask and reports through the given callbacks. Once an episode arrives, live info is
 * fetched only if its live play has started. Homework submission first tells the SubmitListener to
 * prepare, then posts through the homework API with callbacks wrapped around the caller's
 * listeners. Comment qualification requests go through commentApi with a handler typed to
 * CommentQualification.
 */
package com.vallenix.tutor.module.episode.detail;

import android.support.annotation.NonNull;

import com.vallenix.pdfrender.AsyncTask;
import com.vallenix.tutor.api.callback.ErrorListener;
import com.vallenix.tutor.api.callback.ResponseHandler;
import com.vallenix.tutor.api.callback.ResponseListener;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.interfaces.Callback;
import com.vallenix.tutor.data.comment.CommentQualification;
import com.vallenix.tutor.data.course.lesson.Lesson;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.episode.homework.Homework;
import com.vallenix.tutor.episode.presenter.base.BaseEpisodePresenter;

public final class LessonEpisodePresenter extends BaseEpisodePresenter {
    private SubmitListener listener;
    int lessonId;

    public interface SubmitListener {
        void prepareSubmit();
    }

    @Override
    protected final void loadEpisode(int id, @NonNull ResponseListener<Episode> successCallback, @NonNull ErrorListener errorCallback) {
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other tasks instead of waiting
        // in a serial queue.
        new LoadEpisodeTask(this, successCallback, errorCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected final void onEpisodeLoaded(Episode episode) {
        // A null episode, or one whose live play has not started, triggers no further request.
        if (episode != null && episode.isLivePlayStart()) {
            int episodeId = this.episodeId;
            loadLiveInfo(episodeId, new LiveStartListener(this), new LiveStartErrorListener(this, episodeId));
        }
    }

    final void loadCommentQualification(int episodeId, Callback<CommentQualification> callback) {
        this.commentApi.getCommentQualification(episodeId, new ResponseHandler<>(new CommentQualificationListener(this, callback), new CommentQualificationErrorListener(this, callback), CommentQualification.class));
    }

    public LessonEpisodePresenter(SubmitListener listener, int episodeId, int lessonId) {
        super(episodeId);
        this.listener = listener;
        this.lessonId = lessonId;
    }

    public final void submitHomework(@NonNull Homework homework, ResponseListener<Homework> successListener, ErrorListener errorListener) {
        // Called before the request is sent, so the listener reacts before any result returns; the
        // listener given to the constructor must not be null.
        this.listener.prepareSubmit();
        getApiFactory().getHomeworkApi().submitHomework(homework.getHomeworkId(), homework.getEpisodeId(), new HomeworkRequest(this, new HomeworkSuccessCallback(this, successListener), new HomeworkErrorCallback(this, errorListener), Homework.class));
    }

    /**
     * Carries a single Lesson on BaseData; the private constructor keeps creation inside this
     * class.
     */
    static class LessonProduct extends BaseData {
        Lesson lesson;

        private LessonProduct() {}
    }
}
