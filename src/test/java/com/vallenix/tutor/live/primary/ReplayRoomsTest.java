package com.vallenix.tutor.live.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.helper.LiveRouter;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.vallenix.tutor.live.primary.small.PSmallReplayActivity;
import com.vallenix.tutor.live.room.container.CommonRoomActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The replay rooms: a replay link with its episode opens the room of the episode's live category
 * (XIAO_LARGE: the large replay room, XIAO_SMALL: the small one, XIAO_LARGE_ENG: the English room's container with its
 * replay modules), which shows the replay's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class ReplayRoomsTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aReplayEpisodeLinkOpensTheLargeReplayRoom() throws Exception {
        openReplay("{\"id\":2002,\"name\":\"Decimals\",\"category\":\"lesson\",\"liveCategory\":4}", 2002,
                PLargeReplayActivity.class);
    }

    @Test
    public void aReplayEpisodeLinkOpensTheSmallReplayRoom() throws Exception {
        openReplay("{\"id\":2003,\"name\":\"Angles\",\"category\":\"lesson\",\"liveCategory\":3}", 2003,
                PSmallReplayActivity.class);
    }

    @Test
    public void anEnglishReplayLinkOpensTheEnglishRoomWithItsReplayModules() throws Exception {
        openReplay("{\"id\":2002,\"name\":\"Phonics\",\"category\":\"lesson\",\"liveCategory\":5}", 2002,
                CommonRoomActivity.class);
    }

    private static void openReplay(String episode, int episodeId, Class<? extends Activity> roomClass) throws Exception {
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putString("liveEpisode", episode);
        extras.putBoolean("replayMode", true);
        // What watching an episode's replay does (ReplayHelper.startReplay, LiveAndroid.openUri).
        LiveRouter.startTarget(home, Uri.parse("tutor://replay/episode/" + episodeId), extras, 129);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(roomClass.getName(), next.getComponent().getClassName());

        Activity room = Robolectric.buildActivity(roomClass, next).setup().get();
        // The replay's versions, info and config come from the backend stand-in; its info gives the length.
        TextView totalTime = room.findViewById(R.id.live_total_time);
        for (int i = 0; i < 100 && !"01:00".contentEquals(totalTime.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the room closed", room.isFinishing());
        assertEquals("01:00", totalTime.getText().toString());
    }
}
