/*
 * Shows and changes whether the current student follows one teacher during a lesson episode.
 * getFollowTeacherStatus reads the current state and toggleFollowTeacherStatus sends a follow or
 * unfollow request; both report through updateFollowTeacherStatus, which updates the view and,
 * when the result is followed and a logger was set, logs a followTeacher event tagged with the
 * episode id. The isRequestingFollowTeacher flag is set before each request and cleared in every
 * callback, so toggles are ignored while any request is in flight.
 */
package com.vallenix.tutor.live.module.followteacher;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.api.StudentApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowTeacherPresenter extends BaseP<FollowTeacherContract.IView> implements FollowTeacherContract.IPresenter {
    private int episodeId;
    private int teacherId;
    private FrogLogger logger;
    /**
     * True from the start of a request until its callback runs; a status read counts too, so a
     * toggle during it is dropped.
     */
    private boolean isRequestingFollowTeacher = false;
    private StudentApi studentApi = new StudentApi();

    public FollowTeacherPresenter(int episodeId, int teacherId) {
        this.episodeId = episodeId;
        this.teacherId = teacherId;
    }

    public void setLogger(FrogLogger logger) {
        this.logger = logger;
    }

    @Override
    protected Class<FollowTeacherContract.IView> getViewClass() {
        return FollowTeacherContract.IView.class;
    }

    @Override
    public void getFollowTeacherStatus() {
        StudentApi studentApi = this.studentApi;
        int teacherId = getTeacherId();
        Call<Boolean> followTeacherStatus = studentApi.service.getFollowTeacherStatus(teacherId, "lesson");
        isRequestingFollowTeacher = true;
        followTeacherStatus.enqueue(new Callback<Boolean>() {
            @Override
            public final void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // An unsuccessful response or a null body counts as not following, and the status
                // is shown without a hint.
                updateFollowTeacherStatus(response.isSuccessful() && response.body() != null && response.body(), false);
                isRequestingFollowTeacher = false;
            }

            @Override
            public final void onFailure(Call<Boolean> call, Throwable t) {
                updateFollowTeacherStatus(false, false);
                isRequestingFollowTeacher = false;
            }
        });
    }

    @Override
    public void toggleFollowTeacherStatus(final boolean follow) {
        // Repeated taps are dropped rather than queued as a second request.
        if (isRequestingFollowTeacher) {
            return;
        }
        isRequestingFollowTeacher = true;
        Call<ResponseBody> call;
        if (follow) {
            StudentApi studentApi = this.studentApi;
            int teacherId = getTeacherId();
            call = studentApi.service.followTeacher(teacherId, "lesson");
        } else {
            StudentApi studentApi2 = this.studentApi;
            int teacherId2 = getTeacherId();
            call = studentApi2.service.unfollowTeacher(teacherId2, "lesson");
        }
        call.enqueue(new ApiCallback() {
            @Override
            public final void onError(@NonNull ApiError error) {
                // On error the view learns which direction failed; the shown status is not changed
                // here.
                getV().onToggleFollowTeacherFailed(follow);
                isRequestingFollowTeacher = false;
            }

            @Override
            public final void onSuccess(Call call, @NonNull Object obj) {
                // On success the requested state is shown with a hint.
                updateFollowTeacherStatus(follow, true);
                isRequestingFollowTeacher = false;
            }
        });
    }

    private void updateFollowTeacherStatus(boolean status, boolean showHint) {
        getV().showFollowTeacherStatus(status, showHint);
        // Logging happens for any followed result, including the initial status read, and is
        // skipped when no logger was set.
        if (status && this.logger != null) {
            this.logger.extra("episodeId", Integer.valueOf(this.episodeId)).logEvent("followTeacher");
        }
    }

    private int getTeacherId() {
        return this.teacherId;
    }
}
