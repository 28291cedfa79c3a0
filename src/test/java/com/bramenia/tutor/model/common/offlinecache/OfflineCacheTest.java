/*
 * Checks OfflineCache's derived values and its stored form, then runs a full download and offline
 * playback. Progress is shown as a percentage capped at 99 until the state is COMPLETE. Speed is
 * formatted in MB or whole KB. Equality ignores user and state. The end-to-end test fakes free
 * disk space and binds the real OfflineCacheService. It downloads an episode through the lesson
 * home's download page, plays it offline from the offline replay home, and deletes it.
 */
package com.bramenia.tutor.model.common.offlinecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.app.TutorHostApplication;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;
import com.bramenia.tutor.module.lessonhome.R;
import com.bramenia.tutor.module.lessonhome.agenda.AgendaDownloadFragment;
import com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment;
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection;
import com.bramenia.tutor.module.offlinecache.service.OfflineCacheService;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.google.gson.Gson;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

// Offline downloads: a cached episode's progress, state and speed as the download list shows them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineCacheTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void progressFollowsTheDownloadAndIsFullOnlyOnceComplete() {
        OfflineCache cache = new OfflineCache();
        cache.setState(OfflineCacheState.IN_PROGRESS);
        // With no total size set, progress reads 0 instead of dividing by zero.
        assertEquals(0, cache.getCurrentProgress());

        cache.setTotalSize(1024);
        cache.setCurrentSize(512);
        // 512 of 1024 bytes is 50 percent.
        assertEquals(50, cache.getCurrentProgress());
        cache.setCurrentSize(1024);
        // The full size alone gives 99; only the COMPLETE state reports 100, so a finished
        // transfer that has not been marked complete never shows as done.
        assertEquals(99, cache.getCurrentProgress());
        cache.setState(OfflineCacheState.COMPLETE);
        assertEquals(100, cache.getCurrentProgress());
    }

    @Test
    public void speedShowsInMegabytesFromOneMegabyteOnElseInWholeKilobytes() {
        OfflineCache cache = new OfflineCache();
        cache.setSpeed(1572864);
        // 1572864 bytes is 1.5 × 1048576, shown with one decimal place in MB.
        assertEquals("1.5MB/s", cache.getSpeedString());
        cache.setSpeed(1024 * 1024 - 1);
        // 1048575 bytes is just under 1 MB, so it shows in KB: 1048575 / 1024 ≈ 1023.999,
        // truncated to 1023.
        assertEquals("1023KB/s", cache.getSpeedString());
    }

    @Test
    public void aStoredCacheIsOneDownloadPerEpisodeVersionAndUnknownStatesReadInvalid() {
        Gson gson = new Gson();
        OfflineCache a = gson.fromJson("{\"userId\":1,\"episodeId\":7,\"version\":2,\"state\":\"paused\"}", OfflineCache.class);
        OfflineCache b = gson.fromJson("{\"userId\":2,\"episodeId\":7,\"version\":2,\"state\":\"removed\"}", OfflineCache.class);
        // Same episode as a and b, but a different version, and no state field at all.
        OfflineCache c = gson.fromJson("{\"userId\":1,\"episodeId\":7,\"version\":3}", OfflineCache.class);

        assertEquals(OfflineCacheState.PAUSED, a.getState());
        // An unrecognised stored state reads as INVALID instead of failing to parse.
        assertEquals(OfflineCacheState.INVALID, b.getState());
        // a and b differ in user and state but share episode and version, so they are equal and
        // hash alike. One download exists per episode version.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
    }

    // A signed-in student's start starts the offline cache (the device binds its service, with free space);
    // on the lesson home's download page the student ticks a class whose replay is ready and downloads its
    // complete version (agreeing to use the mobile network), which runs through the replay's download units
    // against the backend; the replay then plays offline (a tap on it in the offline replay home opens its
    // room offline) until the download is deleted.
    @Test
    @Config(application = TutorHostApplication.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
    public void aSignedInStudentsDownloadPlaysOfflineUntilDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the root path with 1<<20 blocks, half of them free and available, so the
        // free-space check before downloading passes.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // bindService for OfflineCacheService returns this service's real binder, so the app talks
        // to the actual service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineCacheService.class),
                Robolectric.setupService(OfflineCacheService.class).onBind(null));
        // Signing in comes before the app's start, so the offline cache starts for that user.
        AppLauncher.signIn();
        AppLauncher.run(app);

        LessonHomeFragment lessonHome = AppLauncher.open("tutor/lessonHome/detail?lessonId=5001", LessonHomeFragment.class);
        // Opens the lesson's download page, which is started in ReusingActivity.
        AppLauncher.tap(lessonHome.requireView().findViewById(R.id.lessonDownload));
        AgendaDownloadFragment page = AppLauncher.startedPage(lessonHome.requireActivity(), ReusingActivity.class,
                AgendaDownloadFragment.class);
        // The class list loads from the backend, so the test waits for the entry before ticking
        // it.
        TestApp.waitFor(() -> AppLauncher.shown(page.requireView(), "第1讲 直播课") != null);
        AppLauncher.tap(AppLauncher.shown(page.requireView(), "第1讲 直播课"));
        AppLauncher.tap(page.requireView().findViewById(R.id.agendaDownloadButton));
        TestApp.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        // Picks the complete edition from the popup.
        AppLauncher.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.complete_edition_container));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Agrees to download over the mobile network.
        AppLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button_positive));
        // The download goes through the replay's units against the backend; the test waits until
        // the cache for this episode reports COMPLETE.
        TestApp.waitFor(() -> OfflineCacheSelection.state().getCache(71001) != null
                && OfflineCacheSelection.state().getCache(71001).getState() == OfflineCacheState.COMPLETE);

        // The first value of the returned pair says whether the episode can be played offline.
        assertTrue(ServiceLocator.getOfflineCacheService().checkOfflinePlayable(71001).first);
        OfflineCacheHomeFragment home = AppLauncher.open("tutor/user/offlineReplay/list", OfflineCacheHomeFragment.class);
        TestApp.waitFor(() -> AppLauncher.shown(home.requireView(), "第1讲 直播课") != null);
        AppLauncher.tap(AppLauncher.shown(home.requireView(), "第1讲 直播课"));
        Intent room = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(PLargeReplayActivity.class.getName(), room.getComponent().getClassName());
        // The replay room is started in offline mode for the downloaded episode.
        assertTrue(room.getBooleanExtra("offlineMode", false));
        assertEquals(71001, ((com.vallenix.tutor.live.common.data.course.Episode) room.getSerializableExtra("liveEpisode")).id);

        // deleteCache returns true when it removes the download, after which no cache is recorded
        // for the episode.
        assertTrue(OfflineCacheSelection.state().deleteCache(71001));
        assertNull(OfflineCacheSelection.state().getCache(71001));
    }
}
