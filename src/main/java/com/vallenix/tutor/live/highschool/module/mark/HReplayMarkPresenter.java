/*
 * Manages the marks (bookmarks on the timeline) of a replayed lesson in one of two modes chosen
 * from the room data. In a normal replay the marks come from the offline cache or from markApi and
 * are kept sorted in replayMarkInfoList. The user can add a mark, but only when no mark lies
 * within 5000 of the current position, and can delete one; both keep the list, the view and, when
 * offline, the cache in step. In a past replay the marks come from the room data, adding is
 * refused, and playback may jump to the mark flagged as the start. init must run before
 * onStartClass, because it creates both lists, and the callback given to init must be a
 * ReplayMarkCallback.
 */
package com.vallenix.tutor.live.highschool.module.mark;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.NetworkHelper;
import com.vallenix.tutor.live.common.interfaces.callback.Callback2;
import com.vallenix.tutor.live.data.mark.ReplayMarkInfo;
import com.vallenix.tutor.live.frog.FrogLogger2;
import com.vallenix.tutor.live.helper.ReplayProgressHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.highschool.module.mark.pastreplay.PastReplayMark;
import com.vallenix.tutor.live.highschool.module.mark.pastreplay.model.HPastReplayMarkInfo;
import com.vallenix.tutor.live.module.mark.BaseMarkPresenter;
import com.vallenix.tutor.live.module.mark.MarkContract;
import com.vallenix.tutor.live.module.mark.MarkItem;
import com.vallenix.tutor.live.module.mark.OfflineMarkHelper;
import com.vallenix.tutor.live.module.mark.ReplayMark;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.bramenia.android.common.extension.ListUtil;
import com.bramenia.android.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class HReplayMarkPresenter extends BaseMarkPresenter<MarkContract.View> implements
        MarkContract.Presenter
{
    private List<ReplayMarkInfo> replayMarkInfoList;
    private List<HPastReplayMarkInfo> pastReplayMarkInfoList;

    @Override
    public void init(@NonNull FrogLogger2 logger, @NonNull Callback callback)
    {
        super.init(logger, callback);
        this.replayMarkInfoList = new ArrayList<>();
        this.pastReplayMarkInfoList = new ArrayList<>();
    }

    @Override
    protected void onStartClass()
    {
        super.onStartClass();
        // Past replays take marks from the room data and may seek at once;
        // seekToStartPastReplayMark runs after initPastReplayMarks because it searches the list
        // that call fills.
        if (isPastReplay())
        {
            initPastReplayMarks();
            seekToStartPastReplayMark();
        }
        else
        {
            initReplayMarks();
        }
    }

    @Override
    protected Class<MarkContract.View> getViewClass()
    {
        return MarkContract.View.class;
    }

    private void initReplayMarks()
    {
        final boolean offline = isOffline();
        List<ReplayMarkInfo> infoList = null;
        // The network is used when not offline and also when the offline cache returns null. An
        // empty cached list still counts as a result and is shown from the cache.
        if (offline)
        {
            infoList = OfflineMarkHelper.getMarks(getEpisodeId());
        }
        if (offline && infoList != null)
        {
            addMarkInfoToList(infoList);
            getV().setMarks(createReplayMarks());
        }
        else
        {
            markApi.getMarks(getEpisodeId()).enqueue(new ApiCallback<List<ReplayMarkInfo>>()
            {
                @Override
                public final void onSuccess(Call<List<ReplayMarkInfo>> call, @NonNull List<ReplayMarkInfo> data)
                {
                    addMarkInfoToList(data);
                    getV().setMarks(createReplayMarks());
                }

                @Override
                public final void onFailure(@NonNull ApiError error)
                {
                    // Without an application context the failure is dropped silently instead of
                    // showing a toast.
                    if (LiveAndroid.getContext() == null)
                    {
                        return;
                    }
                    ToastUtil.show("获取标记列表失败，请重进");
                }
            });
        }
    }

    /**
     * An empty or null result leaves the current list unchanged; otherwise the list is replaced
     * and sorted again, so later calls always see it in compareTo order.
     */
    private void addMarkInfoToList(List<ReplayMarkInfo> infoList)
    {
        if (ListUtil.isEmpty(infoList))
        {
            return;
        }
        replayMarkInfoList.clear();
        replayMarkInfoList.addAll(infoList);
        sortMarkInfoList();
    }

    private void sortMarkInfoList()
    {
        Collections.sort(replayMarkInfoList, new Comparator<ReplayMarkInfo>()
        {
            @Override
            public int compare(ReplayMarkInfo o1, ReplayMarkInfo o2)
            {
                return o1.compareTo(o2);
            }
        });
    }

    private ReplayMark createReplayMark(final ReplayMarkInfo info)
    {
        // Tapping the created mark shows its detail in the view and logs a viewMark event with the
        // episode id.
        return new ReplayMark(info, getCallback().getTotalDuration(), new Callback2<ReplayMark>()
        {
            @Override
            public void onCallback(ReplayMark mark)
            {
                getV().showMarkDetail(mark);
                logger.extra("episodeId", getEpisodeId()).logEvent(new String[]{"viewMark"});
            }
        });
    }

    private List<MarkItem> createReplayMarks()
    {
        List<MarkItem> markList = new ArrayList<>();
        for (ReplayMarkInfo info : replayMarkInfoList)
        {
            markList.add(createReplayMark(info));
        }
        return markList;
    }

    /**
     * The marks are copied out of the room data and sorted locally. The view gets marks only when
     * the room data has any.
     */
    private void initPastReplayMarks()
    {
        if (!ListUtil.isEmpty(getPastReplayMarkInfoList()))
        {
            pastReplayMarkInfoList.addAll(getPastReplayMarkInfoList());
            Collections.sort(pastReplayMarkInfoList, new Comparator<HPastReplayMarkInfo>()
            {
                @Override
                public int compare(HPastReplayMarkInfo o1, HPastReplayMarkInfo o2)
                {
                    return o1.compareTo(o2);
                }
            });
            getV().setMarks(createPastReplayMarks());
        }
    }

    private List<HPastReplayMarkInfo> getPastReplayMarkInfoList()
    {
        return getRoomInterface().getRoomData().pastReplayMarkInfos;
    }

    private PastReplayMark createPastReplayMark(final HPastReplayMarkInfo info)
    {
        // The view shows or hides the mark's panel when the mark itself calls onShow or onHide.
        return new PastReplayMark(info, getLessonId(), getCallback().getTotalDuration(), new PastReplayMark.Callback()
        {
            @Override
            public void onShow(@NotNull PastReplayMark mark)
            {
                getV().showPastReplayMark(mark);
            }

            @Override
            public void onHide(@NotNull PastReplayMark mark)
            {
                getV().hidePastReplayMark(mark);
            }
        });
    }

    private List<MarkItem> createPastReplayMarks()
    {
        List<MarkItem> markList = new ArrayList<>();
        for (HPastReplayMarkInfo info : pastReplayMarkInfoList)
        {
            markList.add(createPastReplayMark(info));
        }
        return markList;
    }

    @Override
    public void addMark()
    {
        // 试听原因不允许标记
        if (isPastReplay())
        {
            getCallback();
            ToastUtil.showShort("试听不支持标记功能");
            return;
        }
        if (this.isOffline() && !NetworkHelper.isNetworkAvailable(getCallback().getContext()))
        {
            getCallback();
            ToastUtil.showShort("无网络连接，标记失败");
            return;
        }
        super.addMark();
    }

    @Override
    protected boolean addMarkAvailable()
    {
        // With no marks yet there is nothing too close, so adding is allowed.
        if (ListUtil.isEmpty(replayMarkInfoList))
        {
            return true;
        }

        long currentPosition = getCallback().getCurrentPosition();
        ReplayMarkInfo previousMark = null;
        ReplayMarkInfo nextMark = null;
        // The scan stops at the first mark at or after the position, so previousMark is the
        // nearest earlier mark only when the list is in ascending npt order. A mark exactly at the
        // position becomes nextMark with a distance of 0, which blocks the add.
        for (ReplayMarkInfo info : replayMarkInfoList)
        {
            if (info.getNpt() < currentPosition)
            {
                previousMark = info;
            }
            else
            {
                nextMark = info;
            }
            if (nextMark != null)
            {
                break;
            }
        }

        if (previousMark != null && nextMark != null)
        {
            // Both neighbours must be more than 5000 away. At position 20000, marks at 12000 and
            // 24000 give distances 8000 and 4000, so the add is refused; with the second mark at
            // 26000 it is allowed.
            return Math.abs(previousMark.getNpt() - currentPosition) > 5000
                    && Math.abs(nextMark.getNpt() - currentPosition) > 5000;
        }
        else if (nextMark != null)
        {
            return Math.abs(nextMark.getNpt() - currentPosition) > 5000;
        }
        else if (previousMark != null)
        {
            return Math.abs(currentPosition - previousMark.getNpt()) > 5000;
        }
        return true;
    }

    @Override
    protected String addMarkSuccessToastMessage()
    {
        return "已标记";
    }

    @Override
    protected Call<ReplayMarkInfo> getAddMarkCall()
    {
        // The mark is placed at the playback position when the call is built.
        return markApi.addMark(getEpisodeId(), getCallback().getCurrentPosition());
    }

    @NonNull
    public HReplayMarkPresenter.ReplayMarkCallback getCallback()
    {
        // The cast throws ClassCastException if init was given a callback that is not a
        // ReplayMarkCallback.
        return (ReplayMarkCallback) callback;
    }

    public void seekToStartPastReplayMark()
    {
        // The saved replay progress decides the jump: only a non-null, negative first value means
        // the lesson is entered from the beginning, and any other value keeps the current
        // position.
        Pair pair = ReplayProgressHelper.getReplayProgress(getEpisodeId());
        boolean enterFromBegining = pair.first != null && (Float) pair.first < 0;
        if (!enterFromBegining)
        {
            return;
        }
        // Finds the first mark flagged as the start position; with no such mark there is no seek.
        int index = CollectionsKt.indexOfFirst(pastReplayMarkInfoList, new Function1<HPastReplayMarkInfo, Boolean>()
        {
            @Override
            public Boolean invoke(HPastReplayMarkInfo info) {
                return info.getStartPosition();
            }
        });
        if (index < 0)
        {
            return;
        }
        HPastReplayMarkInfo info = pastReplayMarkInfoList.get(index);
        getCallback().seekTo(info.getTime());
        // When marks come before the start mark, a tip names the one just before it. A start mark
        // at index 2 seeks to its time and names the mark at index 1.
        if (index > 0)
        {
            HPastReplayMarkInfo preInfo = pastReplayMarkInfoList.get(index - 1);
            StatusTipHelper statusTipHelper = getCallback().getStatusTipHelper();
            String name = preInfo.getName();
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.PAST_REPLAY_MARK_SKIP, String.format(
                    StatusTipHelper.STATUS_TIP.PAST_REPLAY_MARK_SKIP.getTip(), name));
        }
    }

    @Override
    public int getLessonId()
    {
        return getRoomInterface().getRoomData().lessonId;
    }

    @Override
    public boolean isOffline()
    {
        return getRoomInterface().getRoomData().offline;
    }

    @Override
    public boolean isPastReplay()
    {
        return getRoomInterface().getRoomData().pastReplay;
    }

    @Override
    protected void onAddMarkSuccess(ReplayMarkInfo markInfo, Bitmap bitmap)
    {
        super.onAddMarkSuccess(markInfo, bitmap);
        // The null check covers a success that arrives before init has created the list.
        if (replayMarkInfoList == null)
        {
            return;
        }
        // The new mark is appended and the list sorted again, so the order that addMarkAvailable
        // relies on still holds.
        replayMarkInfoList.add(markInfo);
        sortMarkInfoList();
        getV().insertMark(createReplayMark(markInfo));

    }

    @Override
    public void deleteMark(final ReplayMark replayMark)
    {
        final ReplayMarkInfo markInfo = replayMark.info;
        if (markInfo == null)
        {
            return;
        }
        // The server removes the mark by room id and npt.
        markApi.deleteMark(markInfo.getRoomId(), markInfo.getNpt())
                .enqueue(new ApiCallback<ReplayMarkInfo>()
                {
                    @Override
                    public final void onFailure(@NonNull ApiError error)
                    {
                        ToastUtil.show("删除失败，请稍后重试");
                    }

                    @Override
                    public final void onSuccess(Call<ReplayMarkInfo> call, @NonNull ReplayMarkInfo replayMarkInfo)
                    {
                        // The list removes the mark by equals, and the view is then redrawn from
                        // its current items.
                        replayMark.onDeleted();
                        replayMarkInfoList.remove(replayMark.info);
                        getV().refreshMarks();
                        // 离线模式，需要同步离线的标记缓存
                        if (isOffline())
                        {
                            // The offline cache entry is removed by npt and image id, matching the
                            // mark just deleted on the server.
                            OfflineMarkHelper.removeMarks(HReplayMarkPresenter.this.getEpisodeId(),
                                    new long[]{markInfo.getNpt()},
                                    new String[]{markInfo.getImageId()});
                        }
                    }
                });
    }

    @Override
    protected void onUpdateMarkImageSuccess(BaseMarkPresenter.UploadMarkData data)
    {
        super.onUpdateMarkImageSuccess(data);
        // The uploaded image id is copied onto the equal mark in the local list, so later deletes
        // pass that id to the offline cache.
        for (ReplayMarkInfo info : replayMarkInfoList)
        {
            if (info.equals(data.replayMarkInfo))
            {
                info.setImageId(data.replayMarkInfo.getImageId());
                break;
            }
        }
        if (isOffline())
        {
            OfflineMarkHelper.saveMark(getEpisodeId(), data.replayMarkInfo);
        }
    }

    @Override
    public void onMarkSeek(long npt)
    {
        // Jumping to a tapped mark is handed to the host through the callback.
        getCallback().seekTo(npt);
    }

    /**
     * Implemented by the host screen to give playback control, position, duration and the
     * status-tip helper; getCallback requires the init callback to be of this type.
     */
    public static abstract class ReplayMarkCallback extends BaseMarkPresenter.Callback
    {
        // 跳到 npt
        public abstract void seekTo(long npt);

        public abstract long getCurrentPosition();

        public abstract long getTotalDuration();

        @NonNull
        public abstract StatusTipHelper getStatusTipHelper();

    }
}
