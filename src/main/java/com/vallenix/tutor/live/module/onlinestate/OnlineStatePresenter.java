/*
 * Tracks whether the app is in the background and tells the live engine about it.
 * ForegroundTracker start and stop callbacks set isOnlineStateInBackStage, log a URL event and
 * call reportStudentOnlineState, which sends only while the engine is connected. A connection
 * callback re-sends the current flag, so a change made while disconnected is still delivered.
 * onCreate adds the tracker listeners and onServiceReady adds the engine callback, and onDestroy
 * removes all of them. Subclasses choose the message type through newUpdateStudentOnlineType.
 */
package com.vallenix.tutor.live.module.onlinestate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.tutor.engine.agent.audio.AclProtocol;
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.BaseRoomP;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.SystemButtonStatusHelper;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.bramenia.android.common.helper.ForegroundTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class OnlineStatePresenter extends BaseRoomP implements UserDataHandlers.UserDataHandler {

    /**
     * Starts false, so the app is reported as in the foreground until the first stop event.
     * Subclasses read it in onUserData.
     */
    protected boolean isOnlineStateInBackStage = false;
    private SystemButtonStatusHelper systemButtonStatusHelper = new SystemButtonStatusHelper();
    /**
     * Kept in fields so onDestroy can remove the same instances that onCreate added.
     */
    private final Function0<Unit> backgroundListener = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            onBackground();
            return Unit.INSTANCE;
        }
    };
    private final Function0<Unit> foregroundListener = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            onForeground();
            return Unit.INSTANCE;
        }
    };

    protected IDebugLog debugLog = FrogLog.createLog("OnlineStatePresenter");

    /**
     * Looked up on every call rather than cached.
     */
    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // The callback is registered here rather than in onCreate because the provider is only
        // reachable once services are ready. It is removed in onDestroy.
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        debugLog.info("onCreate");
        systemButtonStatusHelper.register();
        ForegroundTracker.addStartListener(foregroundListener);
        ForegroundTracker.addStopListener(backgroundListener);
    }

    private void onForeground() {
        isOnlineStateInBackStage = false;
        UrlLogFactory.fromUrl("/app/enterForeground")
                .withBoolean("isOnlineStateInBackStage", isOnlineStateInBackStage)
                .dispatch();
        reportStudentOnlineState(isOnlineStateInBackStage);
    }

    /**
     * Public, unlike onForeground. Calling it directly has the same effect as a tracker stop
     * event.
     */
    public void onBackground() {
        isOnlineStateInBackStage = true;
        UrlLogFactory.fromUrl("/app/enterBackground")
                .withBoolean("isOnlineStateInBackStage", isOnlineStateInBackStage)
                .dispatch();
        reportStudentOnlineState(isOnlineStateInBackStage);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void onDestroy() {
        getLiveEngineCtrlProvider().removeCallback(liveControllerCallback);
        super.onDestroy();
        debugLog.info("onDestroy");
        systemButtonStatusHelper.unregister();
        ForegroundTracker.removeStartListener(foregroundListener);
        ForegroundTracker.removeStopListener(backgroundListener);
    }

    /**
     * Does nothing when there is no engine service or it is not connected. The onConnected
     * callback below makes up for that by reporting the flag again. A failed send is only logged,
     * not retried.
     */
    public void reportStudentOnlineState(boolean isOnlineStateInBackStage) {
        // 更新学生前后台状态
        AclProtocol api = getLiveEngineCtrlProvider().getLiveEngineService();
        if (api != null && api.isConnected()) {
            final IUserData userData = newUpdateStudentOnlineType(isOnlineStateInBackStage);
            if (!api.sendUserData(userData)) {
                debugLog.error("UpdateStudentOnlineTypeFail");
            }
        }
    }

    protected abstract IUserData newUpdateStudentOnlineType(boolean isOnlineStateInBackStage);

    // 直播间连上
    private final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {

        // Runs on connect and reports the latest flag. This covers any transition that happened
        // while reportStudentOnlineState could not send.
        @Override
        public void onConnected() {
            debugLog.info("onConnected", "isOnlineStateInBackStage", isOnlineStateInBackStage);
            reportStudentOnlineState(isOnlineStateInBackStage);
        }
    };

}
