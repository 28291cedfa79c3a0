/*
 * Replay-side mark presenter: it keeps the user's marks in a sorted list, turns them into
 * ReplayMarkPoint items for the ReplayMarkView, and adds or deletes marks through markApi. Marks
 * are loaded in onStartClass, and onServiceReady hooks the replay engine so that media info
 * arrival calls setStartClass. Past replays instead show PastReplayMarkPoint items from the room
 * info, and only when init enabled them. The list drives the proximity check in addMarkAvailable
 * and is kept in step with add, delete and image-update results. init must run first, since it
 * creates both lists.
 */
package com.vallenix.tutor.live.module.mark;

import android.graphics.Bitmap;
import android.os.Message;

import androidx.core.util.Pair;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.data.mark.BaseReplayMarkInfo;
import com.vallenix.tutor.live.data.mark.UserReplayMarkInfo;
import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.helper.ReplayProgressHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.mark.MarkContract.ReplayMarkView;
import com.vallenix.tutor.live.module.mark.pastreplay.PastReplayMarkPoint;
import com.vallenix.tutor.live.module.mark.pastreplay.model.PastReplayMarkInfo;
import com.vallenix.tutor.live.module.replaycontrol.ReplayProgressListener;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.room.engine.ReplayController;
import com.bramenia.android.common.helper2.CollectionEmptyChecker;
import com.bramenia.android.common.util.ToastUtils;
import com.zensazo.android.common.app.env.NetworkChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class ReplayMarkPresenter extends BaseMarkPresenter<ReplayMarkView> implements MarkContract.ReplayMarkContract {
    /**
     * Created in init; null before that, which onAddMarkSuccess checks for.
     */
    private List<UserReplayMarkInfo> replayMarkInfoList;
    private List<PastReplayMarkInfo> pastReplayMarkInfoList;
    /**
     * Set from init's isSpecialPlayback; gates past-replay marks in onStartClass and on message 0.
     */
    private boolean supportPastReplayMarks;
    private StatusTipHelper statusTipHelper;

    public void init(boolean isSpecialPlayback, StatusTipHelper statusTipHelper, int[] signals) {
        super.init(signals);
        this.replayMarkInfoList = new ArrayList<>();
        this.pastReplayMarkInfoList = new ArrayList<>();
        this.supportPastReplayMarks = isSpecialPlayback;
        this.statusTipHelper = statusTipHelper;
    }

    private ReplayController getReplayEngineService() {
        return service(ReplayController.class);
    }

    private long getCurrentNpt() {
        return getReplayEngineService().getPlayProgressInMs();
    }

    private long getTotalTime() {
        return getReplayEngineService().getDurationInMs();
    }

    private ReplayProgressListener getReplayControlService() {
        return service(ReplayProgressListener.class);
    }

    @Override
    protected void onStartClass() {
        super.onStartClass();
        // Past replays never load user marks; they load past marks only when enabled, then may
        // jump to the start mark.
        if (isPastReplay()) {
            if (supportPastReplayMarks) {
                initPastReplayMarks();
                seekToStartPastReplayMark();
            }
        } else {
            initReplayMarks();
        }
    }

    @Override
    protected Class getViewClass() {
        return ReplayMarkView.class;
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // Registered on each onServiceReady call; every media-info callback then calls
        // setStartClass.
        getReplayEngineService().addCallback(new EmptyLiveDataListener() {
            @Override
            public void onMediaInfo(MediaInfo mediaInfo) {
                setStartClass();
            }
        });
    }

    @Override
    public boolean isOffline() {
        return getRoomInterface().getRoomInfo().isOfflineMode();
    }

    private void initReplayMarks() {
        // When offline, a non-null cached list is used and the network is skipped; a null cache
        // falls through to the API.
        if (isOffline()) {
            // 离线播放，先尝试从本地拿标记点信息
            List<UserReplayMarkInfo> offlineMarkInfos = OfflineReplayMarkManager.getOfflineMarks(getEpisodeId());
            if (offlineMarkInfos != null) {
                addMarkInfoToList(offlineMarkInfos);
                // An empty cached list leaves replayMarkInfoList untouched, so the items built
                // here come from whatever it already held.
                getV().setMarkItems(createReplayMarks());
                return;
            }
        }
        markApi.getUserMarks2(getEpisodeId()).enqueue(new RetryCallback<List<UserReplayMarkInfo>>() {
            @Override
            public void onSuccess(Call<List<UserReplayMarkInfo>> call, List<UserReplayMarkInfo> infos) {
                addMarkInfoToList(infos);
                getV().setMarkItems(createReplayMarks());
            }

            @Override
            public void onError(Call<List<UserReplayMarkInfo>> call, ApiError error) {
                // With no current user, the failure is dropped silently.
                if (LiveAndroid.getCurrentUser() == null) {
                    return;
                }
                ToastUtils.show("获取标记列表失败，请重进");
            }
        });
    }

    private void addMarkInfoToList(List<UserReplayMarkInfo> markInfos) {
        // Null or empty input returns without clearing, so existing marks stay.
        if (CollectionEmptyChecker.INSTANCE.isNullOrEmpty(markInfos)) {
            return;
        }
        replayMarkInfoList.clear();
        replayMarkInfoList.addAll(markInfos);
        sortMarkInfoList();
    }

    private void sortMarkInfoList() {
        // Order comes from UserReplayMarkInfo.compareTo; addMarkAvailable walks the list in this
        // order.
        Collections.sort(replayMarkInfoList, new Comparator<UserReplayMarkInfo>() {
            @Override
            public int compare(UserReplayMarkInfo o1, UserReplayMarkInfo o2) {
                return o1.compareTo(o2);
            }
        });

    }

    private ReplayMarkPoint createReplayMark(UserReplayMarkInfo info) {
        // Each point captures the duration at creation time; selecting it shows its detail and
        // logs a viewMark event with the episode id.
        return new ReplayMarkPoint(info, getTotalTime(), new DataCallback<ReplayMarkPoint>() {
            @Override
            public void accept(ReplayMarkPoint o) {
                getV().showMarkDetail(o);
                getFrogLogger().withParam("episodeId", getEpisodeId()).logEvents("viewMark");
            }
        });
    }

    private List<MarkItem> createReplayMarks() {
        List<MarkItem> marks = new ArrayList<>();
        for (UserReplayMarkInfo info : replayMarkInfoList) {
            marks.add(createReplayMark(info));
        }
        return marks;
    }

    private void initPastReplayMarks() {
        // Returns early on a null or empty room list, leaving the view's items unset.
        if (CollectionEmptyChecker.INSTANCE.isNullOrEmpty(getPastReplayMarkInfoList())) { return; }

        pastReplayMarkInfoList.addAll(getPastReplayMarkInfoList());
        Collections.sort(pastReplayMarkInfoList, new Comparator<PastReplayMarkInfo>() {
            @Override
            public int compare(PastReplayMarkInfo o1, PastReplayMarkInfo o2) {
                return o1.compareTo(o2);
            }
        });
        getV().setMarkItems(createPastReplayMarks());
    }

    private List<PastReplayMarkInfo> getPastReplayMarkInfoList() {
        return getRoomInterface().getRoomInfo().getPastReplayMarks();
    }

    private PastReplayMarkPoint createPastReplayMark(PastReplayMarkInfo info) {
        // Clicks show the past-mark detail; misses hide it.
        return new PastReplayMarkPoint(info, getLessonId(), getTotalTime(),
                new PastReplayMarkPoint.MarkPointListener() {
                    @Override
                    public void onPointClicked(@NotNull PastReplayMarkPoint point) {
                        getV().showPastMarkDetail(point);
                    }

                    @Override
                    public void onPointMissed(@NotNull PastReplayMarkPoint point) {
                        getV().hidePastMarkDetail(point);
                    }
                });
    }

    private List<MarkItem> createPastReplayMarks() {
        List<MarkItem> marks = new ArrayList<>();
        for (PastReplayMarkInfo info : pastReplayMarkInfoList) {
            marks.add(createPastReplayMark(info));
        }
        return marks;
    }

    @Override
    public void addMark() {
        // Refusals are checked in order: past replay first, then offline without network; only
        // otherwise does the base add flow run.
        if (isPastReplay()) {
            ToastUtils.show("试听不支持标记功能");
        } else if (isOffline() && !NetworkChecker.isNetworkAvailable()) {
            ToastUtils.show("无网络连接，标记失败");
        } else {
            super.addMark();
        }
    }

    @Override
    public void deleteMark(final ReplayMarkPoint point) {
        final BaseReplayMarkInfo markInfo = point.getInfo();
        // With null info, no request is sent.
        if (markInfo == null) {
            return;
        }
        // The delete request is keyed by the mark's room id and npt.
        markApi.deleteMark2(markInfo.getRoomId(), markInfo.getNpt()).enqueue(new RetryCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ResponseBody responseBody) {
                // Only on success: remove the icon, drop the info from the list (matched by
                // equals) and clear the selection.
                point.removeFromStrip();
                replayMarkInfoList.remove(point.getInfo());
                getV().selectMark(null);

                if (isOffline()) {
                    // Offline copies also get their image sync started for this single npt and
                    // image pair.
                    OfflineReplayMarkManager.syncMarkImagesAsync(ReplayMarkPresenter.this.getEpisodeId(), new long[] {markInfo.getNpt()},
                            new String[] {markInfo.getImageId()});
                }
            }

            @Override
            public void onError(Call<ResponseBody> call, ApiError error) {
                ToastUtils.show("删除失败，请稍后重试");
            }
        });
    }

    public void seekToStartPastReplayMark() {
        // Continues only when the saved progress has a non-null, negative first value; otherwise
        // it returns.
        Pair<Float, Long> progress = ReplayProgressHelper.loadProgress(getEpisodeId());
        if (!(progress.first != null && progress.first.floatValue() < 0)) {return;}

        // Finds the first past mark flagged as the start position, in sorted order; if none is
        // found, there is no seek.
        int markIndex = CollectionsKt.indexOfFirst(pastReplayMarkInfoList,
                new Function1<PastReplayMarkInfo, Boolean>() {
                    @Override
                    public Boolean invoke(PastReplayMarkInfo item) {
                        return item.getStartPosition();
                    }
                });
        if (markIndex < 0) {return;}

        onMarkSeek(pastReplayMarkInfoList.get(markIndex).getTime());

        // When the start mark is not the first, the name of the mark before it is shown as a skip
        // tip; for example, index 2 shows mark 1's name.
        if (markIndex > 0) {
            PastReplayMarkInfo info = pastReplayMarkInfoList.get(markIndex - 1);
            statusTipHelper.showPastReplaySkip(info.getName());
        }
    }

    @Override
    protected Call<UserReplayMarkInfo> getAddMarkCall() {
        // Posts the playhead npt and current page as read at the time of the call.
        return markApi.addReplayMark(getEpisodeId(), getCurrentNpt(), getCurrentPageId());
    }

    @Override
    protected boolean addMarkAvailable() {
        // With no marks yet, adding is always allowed.
        if (CollectionEmptyChecker.INSTANCE.isNullOrEmpty(replayMarkInfoList)) {
            return true;
        }
        long npt = getCurrentNpt();

        UserReplayMarkInfo beforeMark = null;
        UserReplayMarkInfo afterMark = null;
        // Stops at the first mark at or after npt; beforeMark is then the last mark below npt met
        // before that.
        for (UserReplayMarkInfo info : replayMarkInfoList) {
            if (info.getNpt() < npt) {
                beforeMark = info;
            } else {
                afterMark = info;
            }
            if (afterMark != null) {
                break;
            }
        }

        // Both neighbours must be more than 5000 away. For example, with marks at 10000 and 20000,
        // npt 14000 fails on the before gap of 4000, and 15000 fails on the exact 5000.
        if (beforeMark != null && afterMark != null) {
            return Math.abs(beforeMark.getNpt() - npt) > 5000 && Math.abs(afterMark.getNpt() - npt) > 5000;
        }
        // A mark exactly at npt counts as afterMark with a gap of 0, so it always blocks.
        if (afterMark != null) {
            return Math.abs(afterMark.getNpt() - npt) > 5000;
        }
        // With only earlier marks, for example one at 20000 and npt 30000, the gap of 10000
        // passes.
        if (beforeMark != null) {
            return Math.abs(npt - beforeMark.getNpt()) > 5000;
        }
        return true;
    }

    @Override
    protected void onAddMarkSuccess(UserReplayMarkInfo info, Bitmap extra) {
        super.onAddMarkSuccess(info, extra);
        // Nothing is tracked before init creates the list.
        if (replayMarkInfoList == null) {
            return;
        }
        // Re-sorts after appending so later proximity checks see the new mark in order; the view
        // gets one new item instead of a rebuilt list.
        replayMarkInfoList.add(info);
        sortMarkInfoList();
        getV().addMarkItem(createReplayMark(info));
    }

    @Override
    protected void onUpdateMarkImageSuccess(BaseMarkPresenter.MarkImageData data) {
        super.onUpdateMarkImageSuccess(data);
        // Copies the new image id onto the equal entry in the list, stopping at the first match.
        for (UserReplayMarkInfo info : replayMarkInfoList) {
            if (info.equals(data.info)) {
                info.setImageId(data.info.getImageId());
                break;
            }
        }

        // Offline sessions also store the updated mark locally.
        if (isOffline()) {
            OfflineReplayMarkManager.addMarkInfoAsync(getEpisodeId(), data.info);
        }
    }

    @Override
    protected String addMarkSuccessToastMessage() {
        return "已标记";
    }

    @Override
    public int getLessonId() {
        return getRoomInterface().getRoomInfo().getLessonId();
    }

    @Override
    public boolean isPastReplay() {
        return getRoomInterface().getRoomInfo().isPastReplay();
    }

    @Override
    public void onMarkSeek(long position) {
        getReplayControlService().onSeek(position);
    }

    @Override
    public void sendReplayMarkShowingMessage() {
        getRoomInterface().getRoomController().sendEvent29();
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0, with past marks enabled, resumes the bar and re-runs the start-mark seek;
        // message 29 clears the selection; the base handler sees every message afterwards.
        switch (msg.what) {
            case 0:
                if (supportPastReplayMarks) {
                    getV().resumeMarks();
                    seekToStartPastReplayMark();
                }
                break;
            case 29:
                getV().selectMark(null);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    @Override
    public void setVisibility(boolean visible) {
        // Past replays keep marks hidden regardless of the request.
        super.setVisibility(!isPastReplay() && visible);
    }

}
