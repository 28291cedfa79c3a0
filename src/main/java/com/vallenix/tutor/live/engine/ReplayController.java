/*
 * Drives replay playback for one room. setTicket rebuilds the engine session, creates a
 * PacketPlayer and a watch-stat logger, and the control methods forward to both. The player is
 * built lazily with whatever engine callback is current, so the engine must be initialised first.
 * Each control method skips whichever of player or logger is missing. Position and duration report
 * -1 when there is no player. Video surfaces are tracked in viewSlots so that each pair is started
 * and stopped once through ReplayEngineWrapper.
 */
package com.vallenix.tutor.live.engine;

import android.view.View;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.LogUtil;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.replay.player.PacketPlayer;
import com.vallenix.tutor.live.replay.stat.ReplayAction;
import com.vallenix.tutor.live.replay.stat.ReplayWatchStatLogger;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReplayController extends ReplayEngineBase {

    /**
     * Keys are the two ints given to measureView, and the value is y. A present key means that
     * video was started and not yet stopped. Lookups depend on how IntPair defines equality.
     */
    protected Map<IntPair, Integer> viewSlots = new HashMap<>();
    private RoomInterface room;
    private boolean looping = false;
    private PacketPlayer player;
    /**
     * This is null before the first setTicket and after stop, which turns every stat report into a
     * no-op.
     */
    private ReplayWatchStatLogger statReporter;

    public ReplayController(RoomInterface roomInterface) {
        room = roomInterface;
    }

    /**
     * Creates a player only when none exists and prepares it from position 0; an existing player
     * is kept, along with the callback it was built with.
     */
    private void ensurePlayer() {
        if (player == null) {
            player = new PacketPlayer(room, callback, looping);
            player.prepare(0L);
        }
    }

    /**
     * Stops the player and drops the reference, so ensurePlayer builds a new one afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    @Override
    IDebugLog createLog() {
        return FrogLog.createLog("replayController");
    }

    @Override
    public void setTicket(Ticket ticket) {
        // ticket.id is read without a null check, so a null ticket throws here before anything is
        // torn down.
        LogUtil.log("replay init " + ticket.id);
        // Leaves any previous replay room, then initEngine makes a fresh callback; ensurePlayer
        // must follow it because a newly built player takes the callback current at that moment.
        destroyEngine();
        initEngine();
        ensurePlayer();
        LiveAndroid.initReplayStats();
        // The monitor reads position and duration live from this controller, so the logger sees -1
        // whenever no player exists.
        statReporter = new ReplayWatchStatLogger(room.getRoomData().getEpisodeId(), ticket.id, false, new ReplayWatchStatLogger.PlayerStatMonitor() {
            @Override
            public long getPosition() {
                return ReplayController.this.getCurrentPosition();
            }

            @Override
            public long getDuration() {
                return ReplayController.this.getDuration();
            }
        });
    }

    private long getDuration() {
        return this.player != null ? player.duration() : -1L;
    }

    @Override
    public void pause() {
        // With a player, it is prepared again at its current position (currentNpt); without one, a
        // new player is built and prepared from 0.
        if (player != null) {
            player.prepare(player.currentNpt());
        } else {
            ensurePlayer();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public void stop() {
        LogUtil.log("replay stop");
        // END is reported once, then the logger is dropped, so later commands go unreported until
        // the next setTicket.
        if (statReporter != null) {
            statReporter.receiveCommand(ReplayAction.END);
            statReporter = null;
        }
        // The player is stopped before the replay room is left.
        releasePlayer();
        destroyEngine();
    }

    @Override
    public void prepare() {
        LogUtil.log("replay play");
        // Reports START, then calls play on an existing player; no player is created here.
        if (statReporter != null) {
            statReporter.receiveCommand(ReplayAction.START);
        }
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void seekTo(long time) {
        LogUtil.log("replay seek " + time);
        if (statReporter != null) {
            statReporter.receiveCommand(ReplayAction.SEEK, time);
        }
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void resume() {
        LogUtil.log("replay pause");
        // Reports PAUSE and pauses an existing player.
        if (statReporter != null) {
            statReporter.receiveCommand(ReplayAction.PAUSE);
        }
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void setListener(ReplayStatusListener listener) {
        // Lazily creates the shared list that the main-thread handler in ReplayEngineBase
        // iterates.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // One pass prunes collected listeners and checks identity, so a listener is never
        // registered twice. For example, [A, cleared] plus setListener(A) leaves [A] and adds
        // nothing, while a null listener gets pruned on the next pass.
        Iterator<WeakReference<ReplayStatusListener>> it = listeners.iterator();
        boolean shouldAdd = true;
        while (it.hasNext()) {
            WeakReference<ReplayStatusListener> w = it.next();
            ReplayStatusListener l = w.get();
            if (l == null) {
                it.remove();
            } else {
                if (l == listener) {
                    shouldAdd = false;
                }
            }
        }
        if (shouldAdd) {
            listeners.add(new WeakReference<ReplayStatusListener>(listener));
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.currentNpt() : -1L;
    }

    @Override
    public int measureView(int x, int y, View view) {
        // -2 is returned both for a missing or detached view and for a pair that is already
        // playing.
        if (view == null || !view.isAttachedToWindow()) {
            return -2;
        }
        IntPair videoInfo = IntPair.of(x, y);

        // The pair is recorded before video starts, so the entry stays even if videoStartPlay
        // returns an error code.
        if (!viewSlots.keySet().contains(videoInfo)) {
            viewSlots.put(videoInfo, y);
            return ReplayEngineWrapper.videoStartPlay(x, y, view);
        } else {
            return -2;
        }
    }

    @Override
    public int computeSpan(int x, int y) {
        IntPair videoInfo = IntPair.of(x, y);
        // Only a registered pair is removed and stopped; an unknown pair gives -2 without touching
        // the engine.
        if (viewSlots.keySet().contains(videoInfo)) {
            viewSlots.remove(videoInfo);
            return ReplayEngineWrapper.videoStopPlay(x, y);
        } else {
            return -2;
        }
    }

    @Override
    public int getCountFor(int x) {
        return DeviceEngineWrapper.getSpeechOutputLevel(x);
    }

    @Override
    public void setSpeed(float speed) {
        if (statReporter != null) {
            // SPEED is reported with -1 as position and the requested speed.
            statReporter.receiveCommand(ReplayAction.SPEED, -1L, speed);
        }
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public int getOffset() {
        return 0;
    }
}
