/*
 * Stands in for the native player with a table of players keyed by id. Each player is a three-slot
 * array: duration, saved position and start time, all in milliseconds. prepareAsync sums the
 * index's segment lengths and posts onPrepared. start stamps the uptime clock and schedules
 * completion for the time left, using the array as the message token; pause folds the elapsed time
 * into the position and cancels that token. seekTo pauses, clamps, restarts if the player was
 * playing and posts onSeekComplete. Every callback goes through the main-looper handler to the one
 * registered callback, so a test sees it only after running the main looper.
 */
package com.zensazo.tutor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.VideoTrackInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric shadow for the live-video engine's media player (native, in engine_jni): it decodes nothing but answers
 * as the player does. A prepared HLS index (its length from its #EXTINF lines) reports onPrepared; its clock runs
 * from start() (nothing starts by itself), stops when paused, jumps on a seek (onSeekComplete with the caller's seek id) and reports
 * onCompletion at the end. A bell rings for a moment and reports its end.
 */
@Implements(com.vallenix.engine.sdk.api.MediaPlayerEngine.class)
public class ShadowMediaPlayerEngine {
    /**
     * Every callback is posted here, so it runs only when the test runs the main looper, as
     * TestApp.waitFor does.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A start time below zero means paused. Each array also serves as its player's handler token,
     * so pause and destroy cancel only that player's pending completion.
     */
    private static final Map<Integer, long[]> PLAYERS = new HashMap<>(); // id -> {duration, position, startedAt or -1}
    private static MediaPlayerCallback callback;
    /**
     * Bells and players share this counter, and reset() leaves it as it is, so ids keep rising
     * across tests and a bell and a player never get the same id.
     */
    private static int lastId;

    /**
     * Clears the players and the callback but leaves posted messages on the handler. The bell and
     * prepare tasks check for a null callback, and prepare also checks for a known id, so those
     * tasks do nothing in a later test.
     */
    @Resetter
    public static void reset() {
        PLAYERS.clear();
        callback = null;
    }

    @Implementation
    protected static int registerCallback(MediaPlayerCallback playerCallback) {
        callback = playerCallback;
        return 0;
    }

    /** The engine's bell (a short cue, as the live rooms ring before a recording): its end is reported after 300 ms. */
    @Implementation
    protected static int ringBell(String path, double volume) {
        int id = ++lastId;
        // The bell id is captured by the task, so onBellEnd reports the id that ringBell returned,
        // 300 ms of looper time later.
        MAIN.postDelayed(() -> {
            if (callback != null) {
                callback.onBellEnd(id);
            }
        }, 300);
        return id;
    }

    @Implementation
    protected static int prepareAsync(String filePath, View view, boolean cycle, boolean reverse, VideoTrackInfo info) {
        long duration = 0;
        try {
            for (String line : Files.readAllLines(Paths.get(filePath))) {
                if (line.startsWith("#EXTINF:")) {
                    // The text between "#EXTINF:" and the first comma is read as seconds, so
                    // "#EXTINF:9.6," adds 9600 ms.
                    duration += (long) (Double.parseDouble(line.substring(8).split(",")[0]) * 1000);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A missing file or an unparsable length makes prepare return -1 and registers no
            // player.
            return -1;
        }
        int id = ++lastId;
        PLAYERS.put(id, new long[] {duration, 0, -1});
        // onPrepared arrives on a later looper pass, after the id has been returned, and is
        // dropped if the player was destroyed first.
        MAIN.post(() -> {
            if (PLAYERS.containsKey(id) && callback != null) {
                callback.onPrepared(id);
            }
        });
        return id;
    }

    @Implementation
    protected static int start(int playerId) {
        long[] player = PLAYERS.get(playerId);
        if (player == null) {
            return -1;
        }
        // A second start while playing changes nothing, so each run schedules one completion. With
        // duration 10000 and position 4000, completion comes 6000 ms after start.
        if (player[2] < 0) {
            player[2] = SystemClock.uptimeMillis();
            MAIN.postAtTime(() -> complete(playerId), player, player[2] + player[0] - player[1]);
        }
        return 0;
    }

    @Implementation
    protected static int pause(int playerId) {
        long[] player = PLAYERS.get(playerId);
        if (player == null) {
            return -1;
        }
        // The position has to be read before the start time is cleared, because getPosition
        // depends on it.
        player[1] = getPosition(playerId);
        player[2] = -1;
        MAIN.removeCallbacksAndMessages(player);
        return 0;
    }

    @Implementation
    protected static int seekTo(int playerId, long seekTime, int seekId) {
        long[] player = PLAYERS.get(playerId);
        if (player == null) {
            return -1;
        }
        // Whether the player was playing is saved here, because pause clears it.
        boolean playing = player[2] >= 0;
        pause(playerId);
        // The seek is clamped to 0..duration. A seek to 15000 in a 10000 ms track lands at the
        // end, and a restart then completes on the next looper pass.
        player[1] = Math.min(Math.max(seekTime, 0), player[0]);
        if (playing) {
            start(playerId);
        }
        // Posted whether or not the player was playing, carrying the caller's seek id back.
        MAIN.post(() -> callback.onSeekComplete(playerId, seekId));
        return 0;
    }

    @Implementation
    protected static int setSpeed(int playerId, double speed) {
        // The speed is accepted but does not change the clock.
        return PLAYERS.containsKey(playerId) ? 0 : -1;
    }

    @Implementation
    protected static long getDuration(int playerId) {
        long[] player = PLAYERS.get(playerId);
        return player == null ? -1 : player[0];
    }

    @Implementation
    protected static long getPosition(int playerId) {
        long[] player = PLAYERS.get(playerId);
        if (player == null) {
            return -1;
        }
        // While playing, the position is the saved position plus the time since start, capped at
        // the duration. A player started at uptime 1000 from 4000 reads 6500 at uptime 3500.
        return player[2] < 0 ? player[1] : Math.min(player[0], player[1] + SystemClock.uptimeMillis() - player[2]);
    }

    @Implementation
    protected static int destroy(int playerId) {
        // An unknown id also returns 0.
        long[] player = PLAYERS.remove(playerId);
        if (player != null) {
            MAIN.removeCallbacksAndMessages(player);
        }
        return 0;
    }

    /**
     * Pausing first leaves the position at the duration and marks the player stopped. A later
     * start without a seek therefore completes again at once.
     */
    private static void complete(int playerId) {
        pause(playerId);
        if (callback != null) {
            callback.onCompletion(playerId);
        }
    }
}
