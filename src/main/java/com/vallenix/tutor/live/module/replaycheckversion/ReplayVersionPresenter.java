/*
 * Decides which replay version a room plays once its view attaches. attach starts
 * checkReplayVersion, which asks ReplayVersionChecker for the episode's versions and passes the
 * last one to startConnect, or 0 if the request fails. In offline mode startConnect plays the
 * cached version; online it plays the fetched version. Each dead end is reported to the room's
 * ResultListener service under a string key. The view fetches the dialog callbacks built here, so
 * button taps come back to this presenter, which clears the cache or reports the outcome.
 */
package com.vallenix.tutor.live.module.replaycheckversion;

import android.content.DialogInterface;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.helper.ReplayVersionChecker;
import com.vallenix.tutor.live.module.replaycheckversion.ReplayVersionContract.ReplayVersionView;
import com.vallenix.tutor.live.room.EnterRoomStep;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.util.ResourceUtils;

/**
 * 回放页 选择版本presenter.
 *
 */
public class ReplayVersionPresenter extends RoomP<ReplayVersionView> implements ReplayVersionPresenterContract {

    private IDebugLog debugLog = FrogLog.createLog("ReplayVersionPresenter");
    /**
     * Its logOnce calls record why a replay could not start, tagged with the episode id.
     */
    private FrogLogger frogLogger = FrogLoggerFactory.getLogger("replayFailed");
    @Override
    protected Class<ReplayVersionView> getViewClass() {
        return ReplayVersionView.class;
    }

    private int getEpisodeId() {
        return getRoomInterface().getRoomData().getEpisodeId();
    }

    @Override
    public void attach(ReplayVersionView view) {
        // The check runs on every attach, so attaching again repeats the version request.
        super.attach(view);
        checkReplayVersion();
    }

    private ResultListener getCommonRoomService() {
        return service(ResultListener.class);
    }

    public void checkReplayVersion() {
        // Without a live episode the version request is skipped, and the room only receives
        // "episodeIsNull".
        if (getRoomBundle().getLiveEpisode() == null) {
            getCommonRoomService().onResult("episodeIsNull", 0,  null);
            return;
        }
        // Marks the enter-room step as fetching replay info before the asynchronous request goes
        // out.
        getRoomInterface().getRoomController().updateEnterRoomStep(EnterRoomStep.GET_REPLAY_INFO, false);
        ReplayVersionChecker.checkVersions(getEpisodeId(), new ReplayVersionChecker.VersionCallback() {
            @Override
            public void onVersionsReceived(int[] versions) {
                // An empty array shows the not-supported dialog. Otherwise the last entry is used,
                // so {1, 2, 4} connects with 4.
                if (versions.length == 0) {
                    getV().showNotSupportDialog();
                } else {
                    startConnect(versions[versions.length - 1]);
                }
            }

            @Override
            public void onFailure(String msg) {
                debugLog.info("checkVersionsError", msg);
                // A failed request does not stop the flow. Version 0 still lets offline mode play
                // its cache, while online mode treats 0 as a network error.
                startConnect(0);
            }
        });
    }

    private void startConnect(int version) {
        // The cached version is read in both modes but used only in offline mode.
        int cacheVersion = ReplayCache.getDefault().getCacheVersion(getEpisodeId());
        // 若离线模式下的缓存版本不可播放则弹窗提示
        if (getRoomInterface().getRoomData().isOfflineMode()) {
            // An unplayable cache is logged as a data error when its version is 0 or less and as a
            // version error otherwise; the view then chooses which dialog to show.
            if (ReplayVersionChecker.isVersionUnsupported(cacheVersion)) {
                frogLogger.withParam("episodeId", getEpisodeId()).logOnce(cacheVersion <= 0 ? "replayDataError" : "versionError");
                getV().showVersionError(cacheVersion, isOnlyLowCacheDialog());
                return;
            }
            // Offline, the cached version becomes the replay index and is sent along with the
            // fetched version, which may be 0 after a failed request.
            getRoomInterface().getRoomEvents().getReplayState().setReplayIndex(cacheVersion);
            getRoomInterface().getRoomController().sendEvent14(cacheVersion, version);
        } else {
            // 若线上模式下请求接口版本为0
            if (version == 0) {
                frogLogger.withParam("episodeId", getEpisodeId()).logOnce("networkError");
                // 提示加载失败
                ToastUtils.show(LiveAndroid.getApplication().getApplicationContext(), ResourceUtils.getString(LiveResources.StringRes.live_error_try_later));
                debugLog.info("getVersionError", "noFinishedCache");
                // No connection is started on this path; the room only hears "getVersionError"
                // after the toast.
                getCommonRoomService().onResult("getVersionError", 0, null);
            } else {
                // Online, the fetched version serves as the replay index and as both event
                // arguments.
                getRoomInterface().getRoomEvents().getReplayState().setReplayIndex(version);
                getRoomInterface().getRoomController().sendEvent14(version, version);
            }
        }
    }

    /**
     * Small rooms always get the low-cache dialog, whatever the cached version is.
     */
    private boolean isOnlyLowCacheDialog() {
        return getRoomInterface() instanceof SmallRoomInterface;
    }

    /**
     * A new callback is built for each dialog. OK deletes the episode's cache and reports
     * confirmation; cancel leaves the cache in place.
     */
    public LiveAndroid.LiveDialogButtons getErrorDialogCallback() {
        return new LiveAndroid.LiveDialogButtons() {

            @Override
            public String getOkText() {
                return ResourceUtils.getString(LiveResources.StringRes.live_remove);
            }

            @Override
            public void dismissOnOk(DialogInterface dia) {
                super.dismissOnOk(dia);
                try {
                    // A failed delete is only logged, so "errorDialogConfirmed" is still reported
                    // afterwards.
                    ReplayCache.getDefault().clearEpisode(getRoomInterface().getRoomData().getLiveEpisode());
                } catch (Exception e) {
                    TagLogger.logError("delete cache error", e);
                }
                getCommonRoomService().onResult("errorDialogConfirmed", 0, null);
            }

            @Override
            public void dismissOnCancel(DialogInterface dia) {
                super.dismissOnCancel(dia);
                getCommonRoomService().onResult("errorDialogCanceled", 0, null);
            }
        };
    }

    /**
     * The cancel text is null and the cancel handler does nothing. OK dismisses the dialog and
     * reports "notSupportDialogConfirmed".
     */
    public LiveAndroid.DialogButtonProvider getNotSupportPlayDialog() {
        return new LiveAndroid.DialogButtonProvider() {
            @Override
            public void dismissOnOk(DialogInterface dia) {
                dia.dismiss();
                getCommonRoomService().onResult("notSupportDialogConfirmed", 0, null);
            }

            @Override
            public String getOkText() {
                return "我知道了";
            }

            @Override
            public String getCancelText() {
                return null;
            }

            @Override
            public void dismissOnCancel(DialogInterface dia) {

            }
        };
    }

    private RoomBundle getRoomBundle() {
        // Returns the same room data object that getEpisodeId reads from.
        return getRoomInterface().getRoomData();
    }
}
