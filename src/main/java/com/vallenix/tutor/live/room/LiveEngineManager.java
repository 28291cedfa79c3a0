/*
 * Owns the live engine protocol object for a classroom and exposes it to other room services as
 * engine, audio recorder, mic control and video service. The expected order is: inject the room
 * interface, call init, then call initEngine. initEngine builds a ticket and, only if that
 * succeeds, creates the engine, attaches every stored callback and starts the session. Engine
 * connection events update the enter-room progress steps, date changes resync the engine clock,
 * and call state is watched once services are ready. releaseEngineCtrl leaves the room, destroys
 * the engine and drops it.
 */
package com.vallenix.tutor.live.room;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.data.Ticket;
import com.vallenix.tutor.engine.agent.layout.LayoutMetrics;
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder;
import com.vallenix.tutor.engine.agent.layout.ViewMeasurer;
import com.vallenix.tutor.engine.agent.audio.AclProtocol;
import com.vallenix.tutor.engine.agent.audio.ProtocolFactory;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.engine.LocalEngine2;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher;
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.DateChangeBroadcastReceiver;
import com.vallenix.tutor.live.helper.TicketBuilder;
import com.vallenix.tutor.live.module.phonestate.CallState;
import com.vallenix.tutor.live.module.phonestate.CallStateProvider;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.engine.AudioRecorderProvider;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.vallenix.tutor.live.room.engine.MicCtrlProvider;
import com.vallenix.tutor.live.room.engine.VideoServiceProvider;
import com.vallenix.tutor.live.room.container.ServiceReadyObserver;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.vallenix.tutor.live.util.ValueObserver;
import com.bramenia.android.common.util.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

@ServiceBindings(providers = {LiveEngineProvider.class,
        VideoServiceProvider.class, MicCtrlProvider.class,
        AudioRecorderProvider.class
})
public class LiveEngineManager extends ForwardingLiveCallback
        implements AudioRecorderProvider, LiveEngineProvider, MicCtrlProvider,
        VideoServiceProvider, ServiceReadyObserver,
        RoomInterfaceOwner
{
    private static final String TAG = "LiveEngineManager";
    // Copied from room data in inject and used only in log fields.
    private int episodeId;
    // Null until startEngine runs and again after releaseEngineCtrl. All four provider getters
    // return this same object, so callers must handle null.
    private AclProtocol liveEngineCtrl;

    private IDebugLog liveLogger;
    private Ticket ticket;

    // Kept so that an engine created later still receives these callbacks; startEngine replays the
    // whole list onto each new engine.
    private List<LiveRoomCallback> callbacks;

    private RoomInterface roomInterface;
    private DateChangeBroadcastReceiver dateChangeReceiver;
    private ValueObserver<CallState> phoneStateObserver;

    @Override
    public AclProtocol getLiveEngineService()
    {
        return liveEngineCtrl;
    }

    @Override
    public void addCallback(LiveRoomCallback callback)
    {
        // Duplicates, judged by equals, are ignored. When an engine already exists, the callback
        // is also attached to it immediately.
        if (!callbacks.contains(callback))
        {
            callbacks.add(callback);
            if (liveEngineCtrl != null)
            {
                liveEngineCtrl.addCallback(callback);
            }
        }
    }

    public void removeCallback(LiveRoomCallback callback)
    {
        // The callback is removed from both the stored list and a running engine, so a future
        // engine will not receive it either.
        callbacks.remove(callback);
        if (liveEngineCtrl != null)
        {
            liveEngineCtrl.removeCallback(callback);
        }

    }

    public LiveEngineManager()
    {
        liveLogger = ObjectFactory.create(IDebugLog.class);
        callbacks = new ArrayList<>();
        // Built here, but it only receives broadcasts after init registers it.
        dateChangeReceiver = new DateChangeBroadcastReceiver()
        {
            @Override
            public void onDateChange(long date)
            {
                Log.i("LiveEngineManager", "onDateChange:" + date);
                // Requires inject to have run first, because getRoomInterface returns the injected
                // room.
                getRoomInterface().getRoomController().sendEvent27();
                if (liveEngineCtrl != null)
                {
                    liveEngineCtrl.syncClock();
                }
            }
        };
        phoneStateObserver = new ValueObserver<CallState>()
        {

            @Override
            public void onChanged(CallState value)
            {
                onCallStateChanged(value);
            }

            public void onCallStateChanged(CallState value)
            {
                // Only OFFHOOK and IDLE trigger any action; every other state falls to default and
                // does nothing.
                switch (value)
                {
                    case OFFHOOK:
                        // 通话中
                        onPhoneCallOffHook();
                        break;
                    case IDLE:
                        // 空闲
                        onPhoneCallIdle();
                        break;
                    default:
                        break;
                }
            }

        };
        // One instance lasts for the manager's lifetime. It is passed to every startSession call
        // and supplies one of the engine callbacks.
        avTrackInfoProvider = new AvTrackInfoManager();
    }

    @Override
    public MicrophoneRecorder getAudioRecorder()
    {
        return liveEngineCtrl;
    }

    @Override
    public LayoutMetrics getMicCtrl()
    {
        return liveEngineCtrl;
    }

    @Override
    public ViewMeasurer getVideoService()
    {
        return liveEngineCtrl;
    }

    private CallStateProvider getPhoneStateService()
    {
        // The service is looked up through the room mediator on each call, so this depends on
        // inject having run.
        return getRoomInterface().getMediator().getService(CallStateProvider.class);
    }

    public void init(Activity activity)
    {
        // Putting this manager in the callback list means the startEngine loop reaches it too. The
        // cast throws ClassCastException if the activity is not a FragmentActivity.
        addCallback(this);
        dateChangeReceiver.register((FragmentActivity) activity);
    }

    @Override
    public void onServiceReady()
    {
        // Call-state changes reach the engine only from this point on.
        getPhoneStateService().getCallState().addObserver(phoneStateObserver);
    }

    public void setLiveLogger(IDebugLog liveLogger)
    {
        // A null argument is ignored, so the factory-created logger stays in place.
        if (liveLogger != null)
        {
            this.liveLogger = liveLogger;
        }
    }

    public void initEngine()
    {
        roomInterface.getRoomController().sendEvent38();
        initTicket();
    }

    private ResultListener getCommonRoomService()
    {
        return roomInterface.getMediator().getService(ResultListener.class);
    }

    private void initTicket()
    {
        ticket = TicketBuilder.buildTicket(roomInterface.getRoomData().getLiveEpisode()).toEngineAgentTicket();
        if (ticket == null)
        {
            // 生成ticket失败, 退出教室
            liveLogger.info("exitRoom", "reason", "initTicketFail", "episodeId", episodeId);
            // The failure is reported through the room's ResultListener as "ticketIsNull". No
            // engine is created, so liveEngineCtrl stays null.
            getCommonRoomService().onResult("ticketIsNull", 0, null);
        } else
        {
            liveLogger.warn("enterRoom", "ticket", "success", "episodeId", episodeId);
            LocalEngine2.stopEngine();
            startEngine();
        }
    }

    private void startEngine()
    {
        // Both steps are marked not done here and are marked done together in onEnterRoom.
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.GET_ENGINE_SERVERS, false);
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.START_ENGINE, false);


        liveEngineCtrl = ProtocolFactory.createProtocol();

        liveLogger.warn("startEngine", "episodeId", episodeId, "liveEngineCtrl", liveEngineCtrl);

        roomInterface.getRoomController().sendEvent3();

        // All callbacks are attached before startSession, so they are in place for the session's
        // first events.
        liveEngineCtrl.addCallback(this);
        liveEngineCtrl.addCallback(avTrackInfoProvider.getLiveControllerCallback());

        for (LiveRoomCallback liveRoomCallback : callbacks)
        {
            liveEngineCtrl.addCallback(liveRoomCallback);
        }

        // ticket is non-null here because initTicket calls startEngine only after its null check.
        liveEngineCtrl.startSession(ticket, avTrackInfoProvider);
    }

    public void reInit()
    {
        // Restarts the session on the existing engine with the same ticket and track provider.
        // Before the engine exists or after release, this does nothing.
        if (liveEngineCtrl != null)
        {
            liveEngineCtrl.startSession(ticket, avTrackInfoProvider);
        }
    }

    public void releaseEngineCtrl()
    {
        liveLogger.warn("releaseEngineCtrl", "episodeId", episodeId,
                "liveEngineCtrl", liveEngineCtrl == null ? "NULL" : liveEngineCtrl);

        if (liveEngineCtrl != null)
        {
            // The order matters: leave the room, destroy through stopLiveEngineCtrl, then drop the
            // reference so the getters return null.
            liveEngineCtrl.getTotalSize();
            liveEngineCtrl.leaveRoom();
            stopLiveEngineCtrl();
            liveEngineCtrl = null;
        }
    }

    public void stopLiveEngineCtrl()
    {
        liveLogger.warn("stopLiveEngineCtrl", "episodeId", episodeId,
                "liveEngineCtrl", liveEngineCtrl == null ? "NULL" : liveEngineCtrl);

        if (liveEngineCtrl != null)
        {
            // Releases the dispatcher that onConnected registered, then destroys the engine. This
            // method leaves liveEngineCtrl set; only releaseEngineCtrl clears it.
            MediaPlayerCallbackDispatcher.getInstance().release();
            liveEngineCtrl.destroy();
        }
    }

    private void onPhoneCallOffHook()
    {
        // Acts only while the mic is recording; with no engine, or no recording, the call state is
        // ignored.
        if (liveEngineCtrl != null && liveEngineCtrl.isRecordingMic())
        {
            liveEngineCtrl.getTotalSize();
        }
    }

    private void onPhoneCallIdle()
    {
        if (liveEngineCtrl != null && liveEngineCtrl.isRecordingMic())
        {
            liveEngineCtrl.getCount();
        }
    }

    @Override
    public void onConnected()
    {
        // The shared dispatcher is registered on every connect and released in stopLiveEngineCtrl.
        MediaPlayerEngineHelper.registerCallback(MediaPlayerCallbackDispatcher.getInstance());
        roomInterface.getRoomController().sendEvent1(1);
    }

    @Override
    public void onEnterRoom()
    {
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.GET_ENGINE_SERVERS, true);
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.START_ENGINE, true);
    }

    @Override
    public void onTCPReConnecting()
    {

    }

    @Override
    public void onTCPConnected()
    {
        // For both TCP and UDP, the connecting callback marks its step not done and the matching
        // connected callback marks it done.
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.CONNECT_TCP, true);
    }

    @Override
    public void onTCPConnecting()
    {
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.CONNECT_TCP, false);
    }

    @Override
    public void onUDPConnected()
    {
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.CONNECT_UDP, true);
    }

    @Override
    public void onUDPConnecting()
    {
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.CONNECT_UDP, false);
    }

    AvTrackInfoManager avTrackInfoProvider;

    @Override
    public <T extends RoomState2> void inject(RoomInterface<T> roomInterface)
    {
        this.roomInterface = roomInterface;
        // episodeId is read once here, so later changes to room data do not reach the log fields.
        episodeId = roomInterface.getRoomData().getEpisodeId();
    }

    @Override
    public <T extends RoomState2> RoomInterface<T> getRoomInterface()
    {
        return roomInterface;
    }

    @Override
    public void onServerTimestampOffset(long timediff)
    {
        // The offset is only logged; nothing else uses it.
        Log.i(TAG, "onServerTimestampOffset:" + timediff);
    }
}
