package com.vallenix.tutor.live.primary.large.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

/** The foreign-teacher large class: a live link with its episode (live category XIAO_LARGE_FOREIGN) opens its live room. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class ForeignLiveRoomTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aForeignLiveEpisodeLinkOpensTheForeignLiveRoom() throws Exception {
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putString("liveEpisode", "{\"id\":2002,\"name\":\"Phonics\",\"category\":\"lesson\",\"liveCategory\":8}");
        // What entering an episode's class does (LiveMediatorImpl.handleEvent, LiveHelper.launchEpisode).
        LiveRouter.startTarget(home, Uri.parse("tutor://live/episode/2002"), extras, 127);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(PLargeForeignLiveActivity.class.getName(), next.getComponent().getClassName());

        PLargeForeignLiveActivity room = Robolectric.buildActivity(PLargeForeignLiveActivity.class, next).setup().get();
        assertFalse("the room closed", room.isFinishing());
        assertEquals("Phonics", ((TextView) room.findViewById(R.id.live_course_desc)).getText().toString());
    }
}
