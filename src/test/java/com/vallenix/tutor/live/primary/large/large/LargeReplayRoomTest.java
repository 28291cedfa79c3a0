package com.vallenix.tutor.live.primary.large.large;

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

/** The large class's replay: a replay link with its episode (live category XIAO_LARGE) opens the large replay room. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LargeReplayRoomTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aReplayEpisodeLinkOpensTheLargeReplayRoom() throws Exception {
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putString("liveEpisode", "{\"id\":2002,\"name\":\"Decimals\",\"category\":\"lesson\",\"liveCategory\":4}");
        extras.putBoolean("replayMode", true);
        // What watching an episode's replay does (ReplayHelper.startReplay, LiveAndroid.openUri).
        LiveRouter.startTarget(home, Uri.parse("tutor://replay/episode/2002"), extras, 129);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(PLargeReplayActivity.class.getName(), next.getComponent().getClassName());

        PLargeReplayActivity room = Robolectric.buildActivity(PLargeReplayActivity.class, next).setup().get();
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
