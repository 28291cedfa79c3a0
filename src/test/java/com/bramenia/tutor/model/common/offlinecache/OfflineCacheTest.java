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
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment;
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection;
import com.bramenia.tutor.module.offlinecache.service.OfflineCacheService;
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductRepository;
import com.vallenix.tutor.live.primary.large.large.PLargeReplayActivity;
import com.vallenix.tutor.user.helper.UserHelper;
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
        assertEquals(0, cache.getCurrentProgress());

        cache.setTotalSize(1024);
        cache.setCurrentSize(512);
        assertEquals(50, cache.getCurrentProgress());
        cache.setCurrentSize(1024);
        assertEquals(99, cache.getCurrentProgress());
        cache.setState(OfflineCacheState.COMPLETE);
        assertEquals(100, cache.getCurrentProgress());
    }

    @Test
    public void speedShowsInMegabytesFromOneMegabyteOnElseInWholeKilobytes() {
        OfflineCache cache = new OfflineCache();
        cache.setSpeed(1572864);
        assertEquals("1.5MB/s", cache.getSpeedString());
        cache.setSpeed(1024 * 1024 - 1);
        assertEquals("1023KB/s", cache.getSpeedString());
    }

    @Test
    public void aStoredCacheIsOneDownloadPerEpisodeVersionAndUnknownStatesReadInvalid() {
        Gson gson = new Gson();
        OfflineCache a = gson.fromJson("{\"userId\":1,\"episodeId\":7,\"version\":2,\"state\":\"paused\"}", OfflineCache.class);
        OfflineCache b = gson.fromJson("{\"userId\":2,\"episodeId\":7,\"version\":2,\"state\":\"removed\"}", OfflineCache.class);
        OfflineCache c = gson.fromJson("{\"userId\":1,\"episodeId\":7,\"version\":3}", OfflineCache.class);

        assertEquals(OfflineCacheState.PAUSED, a.getState());
        assertEquals(OfflineCacheState.INVALID, b.getState());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
    }

    // A signed-in student's start starts the offline cache (the device binds its service, with free space);
    // an episode chosen for download runs through the replay's download units against the backend, and
    // the replay then plays offline (a tap on it in the offline replay home opens its room offline) until
    // the download is deleted.
    @Test
    @Config(application = TutorHostApplication.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
    public void aSignedInStudentsDownloadPlaysOfflineUntilDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineCacheService.class),
                Robolectric.setupService(OfflineCacheService.class).onBind(null));
        AppLauncher.signIn();
        AppLauncher.run(app);

        Episode episode = new Gson().fromJson("{\"id\":71001,\"lessonId\":5001,\"name\":\"第1讲 有理数\","
                + "\"status\":\"replayReady\",\"liveCategory\":4,\"replayInfo\":{\"offlineSize\":1024}}", Episode.class);
        assertTrue(OfflineCacheSelection.state().containsEpisode(episode));
        TestApp.waitFor(() -> OfflineCacheSelection.state().getCache(71001).getState() == OfflineCacheState.COMPLETE);

        assertEquals(OfflineCacheState.COMPLETE, OfflineCacheSelection.state().getCache(71001).getState());
        assertTrue(ServiceLocator.getOfflineCacheService().checkOfflinePlayable(71001).first);
        // The lesson's classes, as the download's lesson product is stored for the student (off the main thread).
        Thread store = new Thread(() -> OfflineCacheProductRepository.saveProduct(UserHelper.getCurrentUserId(), 5001,
                "{\"lessonId\":5001,\"agendaCardByDays\":[{\"ordinal\":1,\"agendaCards\":[{\"agendaId\":71001,\"title\":\"有理数\","
                + "\"agendaCardItems\":[{\"agendaId\":71001,\"labelDesc\":\"第1讲 直播课\",\"type\":\"episode\"}]}]}]}"));
        store.start();
        store.join();
        OfflineCacheHomeFragment home = AppLauncher.open("tutor/user/offlineReplay/list", OfflineCacheHomeFragment.class);
        TestApp.waitFor(() -> AppLauncher.shown(home.requireView(), "第1讲 直播课") != null);
        AppLauncher.tap(AppLauncher.shown(home.requireView(), "第1讲 直播课"));
        Intent room = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(PLargeReplayActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("offlineMode", false));
        assertEquals(71001, ((com.vallenix.tutor.live.common.data.course.Episode) room.getSerializableExtra("liveEpisode")).id);

        assertTrue(OfflineCacheSelection.state().deleteCache(71001));
        assertNull(OfflineCacheSelection.state().getCache(71001));
    }
}
