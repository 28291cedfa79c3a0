/*
 * Turns live and replay engine callbacks into log records tagged with the room's episode id. init
 * has to run first: it stores the episode id, the debug logger, an optional event logger and a
 * text prefix. Until then, or while the needed logger is null, events are dropped. The live
 * callback forwards both engine traces and audio or video availability changes, while the replay
 * callback forwards traces only. Both callbacks are built on first request and reused after that.
 */
package com.vallenix.tutor.live.module.enginelog;

import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.engine.AVServiceStatus;
import com.vallenix.tutor.live.engine.ControllerCallback;
import com.vallenix.tutor.live.engine.LiveControllerCallback;
import com.vallenix.tutor.live.engine.ReplayCallback;
import com.vallenix.tutor.live.engine.ReplayCallbackAdapter;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLogger2;

public class EngineLogPresenter extends BaseP<EngineLogContract.IView> implements EngineLogContract.IPresenter {
    private int episodeId;
    private FrogLogger debugLog;
    private FrogLogger2 frogLogger;
    private String logPrefix = "";
    private ControllerCallback<IUserData> liveControllerCallback;
    private ReplayCallback<IUserData> replayControllerCallback;

    /**
     * Leaves the event logger null, so audio and video availability changes are not logged.
     */
    public void init(FrogLogger debugLog, String logPrefix) {
        init(debugLog, logPrefix, null);
    }

    public void init(FrogLogger debugLog, String logPrefix, FrogLogger2 frogLogger) {
        // The episode id is read once, when init runs, so later room changes are not reflected.
        episodeId = getRoomInterface().getRoomInfo().episodeId;
        this.debugLog = debugLog;
        this.frogLogger = frogLogger;
        this.logPrefix = logPrefix;
    }

    @Override
    protected Class<EngineLogContract.IView> getViewClass() {
        return EngineLogContract.IView.class;
    }

    private void onEngineTrace(String log, int logLevel) {
        if (debugLog == null) {
            return;
        }
        // The prefix tells sources apart in one log: prefix "[live]" with log "connected" gives
        // "[live]connected".
        log = logPrefix + log;
        // Level 0 logs as debug and 1 as error. Any other value, such as 2 or -1, logs as info.
        if (logLevel == 0) {
            debugLog.debug("engineTrace", "episodeId", Integer.valueOf(episodeId), "engineTrace", log);
        } else if (logLevel == 1) {
            debugLog.error("engineTrace", "episodeId", Integer.valueOf(episodeId), "engineTrace", log);
        } else {
            debugLog.info("engineTrace", "episodeId", Integer.valueOf(episodeId), "engineTrace", log);
        }
    }

    private void onAVServiceStatusChanged(AVServiceStatus avServiceStatus) {
        if (frogLogger == null) {
            return;
        }
        // AVAILABLE ends a period without audio or video and UNAVAILABLE begins one, so the begin
        // and end events bracket the outage. Other statuses and types log nothing.
        if (avServiceStatus.audioVideoType == AVServiceStatus.AudioVideoType.AUDIO) {
            if (avServiceStatus.serviceStatus == AVServiceStatus.ServiceStatus.AVAILABLE) {
                frogLogger.extra("episodeId", Integer.valueOf(episodeId)).logEvent("endNAAudio");
            } else if (avServiceStatus.serviceStatus == AVServiceStatus.ServiceStatus.UNAVAILABLE) {
                frogLogger.extra("episodeId", Integer.valueOf(episodeId)).logEvent("beginNAAudio");
            }
        } else if (avServiceStatus.audioVideoType == AVServiceStatus.AudioVideoType.VIDEO) {
            if (avServiceStatus.serviceStatus == AVServiceStatus.ServiceStatus.AVAILABLE) {
                frogLogger.extra("episodeId", Integer.valueOf(episodeId)).logEvent("endNAVideo");
            } else if (avServiceStatus.serviceStatus == AVServiceStatus.ServiceStatus.UNAVAILABLE) {
                frogLogger.extra("episodeId", Integer.valueOf(episodeId)).logEvent("beginNAVideo");
            }
        }
    }

    public ControllerCallback<IUserData> getLiveControllerCallback() {
        if (liveControllerCallback == null) {
            // Overrides only trace and availability changes; the rest of the live callback keeps
            // its base behaviour.
            liveControllerCallback = new LiveControllerCallback<IUserData>() {
                @Override
                public final void onEngineTrace(String log, int logLevel) {
                    EngineLogPresenter.this.onEngineTrace(log, logLevel);
                }

                @Override
                public final void onAVServiceStatusChanged(AVServiceStatus avServiceStatus) {
                    EngineLogPresenter.this.onAVServiceStatusChanged(avServiceStatus);
                }
            };
        }
        return liveControllerCallback;
    }

    public ReplayCallback<IUserData> getReplayControllerCallback() {
        if (replayControllerCallback == null) {
            // The replay adapter overrides only traces, so replays never log availability events.
            replayControllerCallback = new ReplayCallbackAdapter<IUserData>() {
                @Override
                public final void onEngineTrace(String log, int logLevel) {
                    EngineLogPresenter.this.onEngineTrace(log, logLevel);
                }
            };
        }
        return replayControllerCallback;
    }
}
