package com.bramenia.tutor.model.common.offlinecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Offline downloads: a cached episode's progress, state and speed as the download list shows them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineCacheTest {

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
}
