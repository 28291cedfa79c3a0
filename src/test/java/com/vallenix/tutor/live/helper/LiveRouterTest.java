/*
 * Routes episode links the way entering a class does, and checks which room activity is asked for.
 * It also checks which episode and team travel with that activity, and that a small class's live
 * link starts nothing and shows a dialog instead. Each test starts the app against the local
 * backend and reads the started intent from the home activity's shadow.
 */
package com.vallenix.tutor.live.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.vallenix.tutor.live.primary.small.PSmallReplayActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Entering an episode's room: the room follows the live category and live or replay; the team follows the class's kind. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LiveRouterTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    /** What entering an episode's class does (LiveHelper.launchEpisode): the episode and its team in the extras. */
    private static Intent enter(Activity home, String link, String episode, int fakeTeamId) {
        // The episode travels as JSON text and the team id as its own extra, as both are placed
        // before routing.
        Bundle extras = new Bundle();
        extras.putString("liveEpisode", episode);
        extras.putInt("fakeTeamId", fakeTeamId);
        LiveRouter.startTarget(home, Uri.parse(link), extras, 127);
        // This is null when the route started nothing, which the small class's live link relies
        // on.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aGroupClassReplayOpensTheLargeReplayRoomWithItsTeam() throws Exception {
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        // A replay link with liveCategory 12 must select PLargeReplayActivity.
        Intent next = enter(home, "tutor://replay/episode/3001",
                "{\"id\":3001,\"name\":\"Shapes\",\"category\":\"lesson\",\"liveCategory\":12}", 7);
        assertNotNull("nothing started", next);
        assertEquals(PLargeReplayActivity.class.getName(), next.getComponent().getClassName());
        // Team id 7 from the fakeTeamId extra ends up on the forwarded Episode, and the extra
        // itself is not forwarded.
        assertEquals(7, ((Episode) next.getSerializableExtra("liveEpisode")).getTeamId());
        assertFalse(next.hasExtra("fakeTeamId"));
    }

    @Test
    public void aSmallClassGoesWithoutTeamAndHasNoLiveRoom() throws Exception {
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        String small = "{\"id\":3002,\"name\":\"Phonics\",\"category\":\"small\",\"liveCategory\":3}";
        Intent replay = enter(home, "tutor://replay/episode/3002", small, 7);
        assertNotNull("nothing started", replay);
        assertEquals(PSmallReplayActivity.class.getName(), replay.getComponent().getClassName());
        // The small class goes without a team even though 7 was passed.
        assertNull(((Episode) replay.getSerializableExtra("liveEpisode")).getTeam());

        // The latest dialog is taken before the live link, so a dialog shown by that link can be
        // told apart from one already there.
        Dialog before = ShadowDialog.getLatestDialog();
        // The live link for the same small class starts no activity.
        assertNull(enter(home, "tutor://live/episode/3002", small, 7));
        Dialog notSupported = ShadowDialog.getLatestDialog();
        assertNotSame(before, notSupported);
        assertTrue(notSupported.isShowing());
    }
}
