/*
 * Checks two per-device stores of the video module, with the app started fresh before each test.
 * PlayProgressStore keeps a resume position under a key built from both arguments and the
 * signed-in user. VideoCacheHelper.pruneCache deletes cached segment directories other than the
 * one being played. Pruning finishes asynchronously, so the test polls the file system for up to
 * ten seconds before it asserts.
 */
package com.bramenia.tutor.module.video.slices.base.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.android.common.helper.GsonHelper;
import com.zensazo.tutor.TestApp;
import com.bramenia.tutor.infra.model.user.User;
import com.vallenix.tutor.user.helper.UserHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Replays and video: where a replay resumes (PlayProgressStore, kept per student, episode and
// video) and the downloaded HLS segments kept while one video plays (VideoCacheHelper).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoStorageTest {

    @Before
    public void start() {
        TestApp.start();
    }

    @Test
    public void aReplayResumesWhereThisStudentLeftIt() {
        // A key with nothing saved reads as 0, the start of the replay.
        assertEquals(0, PlayProgressStore.INSTANCE.getProgress(501, 9L));
        PlayProgressStore.INSTANCE.saveProgress(501, 9L, 754_000L);
        assertEquals(754_000L, PlayProgressStore.INSTANCE.getProgress(501, 9L));
        // Changing either argument gives a different key, so both lookups read 0 even though 501
        // and 9 hold a position.
        assertEquals(0, PlayProgressStore.INSTANCE.getProgress(501, 10L));
        assertEquals(0, PlayProgressStore.INSTANCE.getProgress(502, 9L));

        // Another student on the same phone starts from the beginning.
        UserHelper.saveCurrentUser(GsonHelper.fromJson("{\"id\":200002}", User.class));
        // Switching the current user changes the key, so the position saved for the first user is
        // not seen.
        assertEquals(0, PlayProgressStore.INSTANCE.getProgress(501, 9L));
    }

    @Test
    public void pruningKeepsOnlyThePlayingVideosSegments() throws Exception {
        File playing = VideoCacheHelper.INSTANCE.getVideoDir(501, 9L);
        File sibling = VideoCacheHelper.INSTANCE.getVideoDir(501, 10L);
        File otherEpisode = VideoCacheHelper.INSTANCE.getVideoDir(777, 1L);
        for (File dir : new File[] {playing, sibling, otherEpisode}) {
            // mkdirs returns false when the directory already exists, so isDirectory also accepts
            // one left from an earlier run.
            assertTrue(dir.mkdirs() || dir.isDirectory());
            Files.write(new File(dir, "seg0.ts").toPath(), new byte[] {1, 2, 3});
        }

        VideoCacheHelper.INSTANCE.pruneCache(501, 9L);
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls both deletions, the sibling directory and the other episode's whole parent
        // directory; the deadline keeps a prune that never finishes from hanging the test.
        while ((sibling.exists() || otherEpisode.getParentFile().exists()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        assertTrue(new File(playing, "seg0.ts").isFile());
        assertFalse(sibling.exists());
        // The parent directory of the other episode's video directory is gone, not just the video
        // directory itself.
        assertFalse(otherEpisode.getParentFile().exists());
    }
}
