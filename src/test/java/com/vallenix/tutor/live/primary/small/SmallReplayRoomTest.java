package com.vallenix.tutor.live.primary.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The small class's replay: a replay link with its episode (live category XIAO_SMALL) opens the small replay room. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class SmallReplayRoomTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Ignore("the room asks the replay host (CommonReplayApi, https://www.liveclass.example) for the replay's versions;"
            + " no setting points that host at the backend stand-in, so the request fails and the room exits (getVersionError)")
    @Test
    public void aReplayEpisodeLinkOpensTheSmallReplayRoom() throws Exception {
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        // The extras ReplayHelper.startReplay hands to LiveAndroid.openUri.
        Bundle extras = new Bundle();
        extras.putInt("lessonId", 0);
        extras.putBoolean("pastReplay", false);
        extras.putString("liveEpisode", "{\"id\":3001,\"name\":\"Decimals\",\"category\":\"small\",\"liveCategory\":3}");
        extras.putLong("startNpt", 0);
        extras.putBoolean("replayMode", true);
        LiveAndroid.openUri(home, Uri.parse("tutor://replay/episode/3001"), extras, 129);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(PSmallReplayActivity.class.getName(), next.getComponent().getClassName());

        PSmallReplayActivity room = Robolectric.buildActivity(PSmallReplayActivity.class, next).setup().get();
        assertFalse("the room closed", room.isFinishing());
        assertEquals("Decimals", ((TextView) room.findViewById(R.id.live_small_course_name)).getText().toString());
    }
}
