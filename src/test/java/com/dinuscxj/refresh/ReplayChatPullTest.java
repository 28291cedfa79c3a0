/*
 * Opens a large-class replay room through ReplayRoomsTest's helpers, with the engine and storage
 * SDKs replaced by shadows, then feeds in raw touch events. A drag along the progress strip seeks,
 * and a downward drag on the chat's RecyclerRefreshLayout starts a refresh. The main looper is
 * idled for set durations so the room's delayed work runs, and the @After hook tears the opened
 * room down so the next test starts with a fresh one.
 */
package com.dinuscxj.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.primary.ReplayRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pull-to-refresh layout of a replay's chat: a pull asks for the chat before the oldest line shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class ReplayChatPullTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @After
    public void destroyRoom() {
        ReplayRoomsTest.destroyOpenedRoom();
    }

    @Test
    public void aPullOnTheChatAfterASeekSaysNoEarlierMessagesAreLeft() throws Exception {
        Activity room = ReplayRoomsTest.startReplayRoom(
                "{\"id\":2002,\"name\":\"Decimals\",\"category\":\"lesson\",\"liveCategory\":4}", 2002,
                PLargeReplayActivity.class);
        // Waits until the room's entry view has left the view hierarchy.
        TestApp.waitFor(() -> room.findViewById(R.id.live_enter_room) == null);
        // Two seconds of main-looper time let the room's posted and delayed work run before the
        // chat is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView chat = room.findViewById(R.id.live_list);
        TestApp.waitFor(() -> chat.getAdapter().getItemCount() == 1);

        // Dragging the progress strip to the middle seeks there; the chat loads what was said before it, and from
        // a start past the first second a pull asks for more.
        View strip = room.findViewById(R.id.live_progress_strip);
        // y stays at 1 so the touch remains on the strip, while x runs from 0 to half its width,
        // seeking to the middle.
        drag(strip, 0, 1, strip.getWidth() / 2f, 1);
        RecyclerRefreshLayout refresh = room.findViewById(R.id.live_swipe_refresh);
        // Both conditions are needed: the layout is enabled by the seek, and the chat must already
        // hold the line that the seek loaded before the pull.
        TestApp.waitFor(() -> refresh.isEnabled() && chat.getAdapter().getItemCount() == 1);
        assertTrue(refresh.isEnabled());

        // A 390-pixel downward drag at x = 10, made of 20 moves of 19.5 pixels each.
        drag(refresh, 10, 10, 10, 400);
        // Half a second is long enough for the refresh to start but short of its one-second end,
        // so isRefreshing is still true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The seek loaded the replay's only chat line, so the refresh view says that nothing earlier is left ...
        TextView tip = room.findViewById(R.id.live_chat_no_more_message);
        assertTrue(refresh.isRefreshing());
        assertTrue(tip.isShown());
        assertEquals("没有更多消息了", tip.getText().toString());
        // ... and the refresh ends a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(refresh.isRefreshing());
        assertEquals(1, chat.getAdapter().getItemCount());
    }

    /** A finger put down at one point, moved in steps and lifted at another. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // Each point is from + (to − from) × step / 20, so step 20 lands exactly on the end point;
        // from y = 10 to 400 the moves go 29.5, 49 and so on up to 400.
        for (int step = 1; step <= 20; step++) {
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 20, fromY + (toY - fromY) * step / 20);
        }
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time equals event time and the meta state is 0; the event goes straight to the
        // view's dispatchTouchEvent, not through a window.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // obtain takes the event from a pool, and recycle returns it once dispatch is done.
        event.recycle();
    }
}
