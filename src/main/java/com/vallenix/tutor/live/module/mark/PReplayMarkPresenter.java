/*
 * Manages replay marks tied to playback positions (NPT) for an episode, on top of
 * BaseMarkPresenter. When class starts, marks come from MarkStorage if the replay is offline and
 * stored marks exist, and from the mark API otherwise. They are kept in replayMarkInfoList,
 * sorted, and turned into ReplayMark objects for the view. Adding a mark is refused in past
 * replays, when offline without a network, or within 5 seconds of an existing mark. Deletions and
 * image updates keep the list and, when offline, the local storage in step. init has to run first,
 * and its callback is expected to be a ReplayMarkCallback because getCallback casts to that type.
 */
package com.vallenix.tutor.live.module.mark;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.NetworkHelper;
import com.vallenix.tutor.live.common.interfaces.callback.Callback2;
import com.vallenix.tutor.live.data.mark.ReplayMarkInfo;
import com.vallenix.tutor.live.frog.FrogLogger2;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.bramenia.android.common.collections.CollectionUtils;
import com.bramenia.android.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;

public class PReplayMarkPresenter
        extends BaseMarkPresenter<ReplayMarkContract.View>
        implements ReplayMarkContract.Presenter {
    private List<ReplayMarkInfo> replayMarkInfoList;

    /**
     * Player hooks this presenter needs beyond the base callback: the current position for new
     * marks and spacing checks, the duration handed to each ReplayMark, and seeking.
     */
    public static abstract class ReplayMarkCallback
            extends BaseMarkPresenter.MarkCallback {
        /**
         * 获取当前NPT时间
         *
         * @return 当前NPT时间
         */
        public abstract long getCurrentNpt();

        /**
         * Called from onMarkSeek with the target position.
         */
        public abstract void seekTo(long nowTimeMs);

        /**
         * 播放视频的总时长
         *
         * @return 总时长
         */
        public abstract long getDuration();
    }

    @Override
    public void init(@NonNull FrogLogger2 logger, @NonNull BaseMarkPresenter.MarkCallback callback) {
        super.init(logger, callback);
        // The list is created here, so onStartClass and the add and delete handlers depend on init
        // having run.
        this.replayMarkInfoList = new ArrayList<ReplayMarkInfo>();
    }

    @Override
    protected void onStartClass() {
        super.onStartClass();
        initReplayMarks();
    }

    @Override
    protected Class getViewClass() {
        return ReplayMarkContract.View.class;
    }

    private void initReplayMarks() {
        if (this.isOffline()) {
            // Offline replays use the stored marks when MarkStorage returns a list; a null result
            // falls through to the network request.
            final List<ReplayMarkInfo> replayMarkInfos = MarkStorage.loadMarks(this.getEpisodeId());
            if (replayMarkInfos != null) {
                addMarkInfoToList(replayMarkInfos);
                // An empty stored list still returns here without a network call;
                // addMarkInfoToList ignores empty input, so the view gets marks built from the
                // current list.
                this.getV().setMarks(createReplayMarks());
                return;
            }
        }
        this.markApi.getMarks(getEpisodeId()).enqueue(new ApiCallback() {

            @Override
            public final void onSuccess(Call call, @NonNull Object result) {
                // The unchecked cast relies on the getMarks call delivering a List of
                // ReplayMarkInfo.
                List<ReplayMarkInfo> replayMarkInfos = (List<ReplayMarkInfo>) result;
                PReplayMarkPresenter.this.addMarkInfoToList(replayMarkInfos);
                PReplayMarkPresenter.this.getV().setMarks(PReplayMarkPresenter.this.createReplayMarks());
            }

            @Override
            public final void onError(@NonNull ApiError error) {
                // Without an application context the failure is dropped rather than shown as a
                // toast.
                if (LiveAndroid.getContext() == null) {
                    return;
                }
                ToastUtil.show("获取标记列表失败，请重进");
            }
        });
    }

    private void addMarkInfoToList(List<ReplayMarkInfo> tmp) {
        // Empty input leaves the existing list untouched instead of clearing it; otherwise the
        // list is replaced and sorted again.
        if (CollectionUtils.isEmpty(tmp)) {
            return;
        }
        this.replayMarkInfoList.clear();
        this.replayMarkInfoList.addAll(tmp);
        sortMarkInfoList();
    }

    private void sortMarkInfoList() {
        // The order comes from ReplayMarkInfo.compareTo, and the neighbour scan in
        // addMarkAvailable depends on it.
        Collections.sort(
                this.replayMarkInfoList,
                new Comparator() {
                    @Override
                    public int compare(Object a, Object b) {
                        return ((ReplayMarkInfo) a).compareTo((ReplayMarkInfo) b);
                    }
                });
    }

    private ReplayMark createReplayMark(ReplayMarkInfo replayMarkInfo) {
        return new ReplayMark(
                replayMarkInfo,
                this.getCallback().getDuration(),
                new Callback2<ReplayMark>() {
                    @Override
                    public void onCallback(ReplayMark replayMark) {
                        PReplayMarkPresenter.this.getV().showMarkDetail(replayMark);
                        PReplayMarkPresenter.this.logger
                                .extra("episodeId", PReplayMarkPresenter.this.getEpisodeId())
                                .logEvent(new String[]{"viewMark"});
                    }
                });
    }

    private List<Mark> createReplayMarks() {
        List<Mark> replayMarks = new ArrayList<Mark>();
        for (ReplayMarkInfo markInfo : this.replayMarkInfoList) {
            replayMarks.add(this.createReplayMark(markInfo));
        }
        return replayMarks;
    }

    @Override
    public void addMark() {
        // Past replays, and offline replays without a network, are rejected with a toast before
        // the base add flow runs.
        if (this.isPastReplay()) {
            this.getCallback();
            ToastUtil.showText("试听不支持标记功能");
            return;
        }
        if (this.isOffline()) {
            if (!NetworkHelper.isNetworkAvailable(this.getCallback().getContext())) {
                this.getCallback();
                ToastUtil.showText("无网络连接，标记失败");
                return;
            }
        }
        super.addMark();
    }

    @Override
    public void deleteMark(final ReplayMark replayMark) {
        final ReplayMarkInfo markInfo = replayMark.markInfo;
        if (markInfo == null) {
            return;
        }
        // The server delete is keyed by room id and NPT. Local state changes only after it
        // succeeds, so a failure leaves the mark in place.
        this.markApi.deleteMark(markInfo.getRoomId(), markInfo.getNpt())
                .enqueue(new ApiCallback() {
                    @Override
                    public final void onSuccess(Call call, @NonNull Object result) {
                        replayMark.onDeleted();
                        PReplayMarkPresenter.this.replayMarkInfoList.remove(replayMark.markInfo);
                        PReplayMarkPresenter.this.getV().refreshMarks();
                        if (PReplayMarkPresenter.this.isOffline()) {
                            // Offline replays also remove the stored copy by NPT and image id, so
                            // MarkStorage does not return it on the next start.
                            MarkStorage.deleteMarks(PReplayMarkPresenter.this.getEpisodeId(), new long[]{markInfo.getNpt()}, new String[]{markInfo.getImageId()});
                        }
                    }

                    @Override
                    public final void onError(@NonNull ApiError error) {
                        ToastUtil.show("删除失败，请稍后重试");
                    }
                });
    }

    @NonNull
    public ReplayMarkCallback getCallback() {
        // Requires the callback given to init to be a ReplayMarkCallback.
        return (ReplayMarkCallback) this.callback;
    }

    @Override
    protected Call<ReplayMarkInfo> getAddMarkCall() {
        // The new mark takes the player's position at the moment the request is built.
        return this.markApi.addMark(getEpisodeId(), getCallback().getCurrentNpt());
    }

    /**
     * Allows a new mark only if it lies more than 5000 ms from the nearest mark on each side. The
     * loop keeps the last mark before the current position and stops at the first mark at or after
     * it. Example with marks at 10000 and 30000: a position of 14000 gives gaps of 4000 and 16000,
     * so the result is false; a position of 20000 gives 10000 and 10000, so it is true. A gap of
     * exactly 5000, or a mark at the current position, blocks the add; with no marks the result is
     * true.
     */
    @Override
    protected boolean addMarkAvailable() {
        if (CollectionUtils.isEmpty(this.replayMarkInfoList)) {
            return true;
        }
        ReplayMarkInfo nextReplayMark = null;
        ReplayMarkInfo previousReplayMark = null;
        long nowTime = getCallback().getCurrentNpt();
        for (ReplayMarkInfo replayMark : this.replayMarkInfoList) {
            if (replayMark.getNpt() < nowTime) {
                previousReplayMark = replayMark;
            } else {
                nextReplayMark = replayMark;
            }
            if (nextReplayMark != null) {
                break;
            }
        }
        if (previousReplayMark != null && nextReplayMark != null) {
            return Math.abs(previousReplayMark.getNpt() - nowTime) > 5 * 1000L &&
                    Math.abs(nextReplayMark.getNpt() - nowTime) > 5 * 1000L;
        }
        if (nextReplayMark != null) {
            return Math.abs(nextReplayMark.getNpt() - nowTime) > 5 * 1000L;
        } else if (previousReplayMark != null) {
            return Math.abs(nowTime - previousReplayMark.getNpt()) > 5 * 1000L;
        }
        return true;
    }

    @Override
    protected void onAddMarkSuccess(ReplayMarkInfo markInfo, Bitmap cover) {
        super.onAddMarkSuccess(markInfo, cover);
        // Guards against a success arriving when init never created the list.
        if (this.replayMarkInfoList == null) {
            return;
        }
        // The list is sorted again after the add, while the view only gets the new mark appended.
        this.replayMarkInfoList.add(markInfo);
        this.sortMarkInfoList();
        this.getV().appendMark(this.createReplayMark(markInfo));
    }

    @Override
    protected void onUpdateMarkImageSuccess(UploadMarkData mark) {
        super.onUpdateMarkImageSuccess(mark);
        // Finds the held info equal to the uploaded one and copies the new image id onto it;
        // offline replays also save the uploaded info to MarkStorage.
        for (ReplayMarkInfo replayMarkInfo : replayMarkInfoList) {
            if (replayMarkInfo.equals(mark.replayMarkInfo)) {
                replayMarkInfo.setImageId(mark.replayMarkInfo.getImageId());
                break;
            }
        }
        if (this.isOffline()) {
            MarkStorage.saveMark(this.getEpisodeId(), mark.replayMarkInfo);
        }
    }

    @Override
    public int getLessonId() {
        return getRoomInterface().getRoomBundle().lessonId;
    }

    @Override
    public boolean isOffline() {
        // Read from the room bundle on every call rather than cached.
        return this.getRoomInterface().getRoomBundle().isOffline;
    }

    @Override
    public boolean isPastReplay() {
        return this.getRoomInterface().getRoomBundle().isPastReplay;
    }

    @Override
    public void onMarkSeek(long nowTimeMs) {
        // Forwards the requested position to the player through ReplayMarkCallback.seekTo.
        this.getCallback().seekTo(nowTimeMs);
    }

    @Override
    protected String addMarkSuccessToastMessage() {
        return "已标记";
    }
}
