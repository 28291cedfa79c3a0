/*
 * Puts the device on Wi-Fi, signs a student in and starts the app against the local backend. It
 * then polls the keynote storage until the live class's keynote is cached, so the preload started
 * at sign-in is tested end to end.
 */
package com.vallenix.tutor.live.module.keynote.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Keynote preloading: once a student is signed in on Wi-Fi, the keynotes of the coming live classes are downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class}, instrumentedPackages = {"com.tencent.mmkv"})
public class KeynotePreloadTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aSignedInStudentOnWifiGetsTheLiveClassesKeynote() throws Exception {
        // The device is on Wi-Fi (the preloader downloads on no mobile network).
        Application app = RuntimeEnvironment.getApplication();
        // The shadow's active network becomes a connected Wi-Fi network, so the device reports no
        // mobile network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Nothing is cached before the start, so a keynote cached afterwards comes from this run.
        assertFalse(KeynoteStorageHelper.getInstance().isResourceCached("keynote-live"));
        // The start with a signed-in student starts the live module's preloading (LiveAndroid.login), which asks for
        // the coming classes' resources (the stand-in's live class 2001, its keynote) and downloads them.
        AppLauncher.signIn();
        // The sign-in just above comes first, so the start sees a signed-in student.
        AppLauncher.run(app);
        // waitFor polls until the download lands; if it never does, the assertion below fails with
        // its message.
        TestApp.waitFor(() -> KeynoteStorageHelper.getInstance().isResourceCached("keynote-live"));
        assertTrue("the keynote is not preloaded", KeynoteStorageHelper.getInstance().isResourceCached("keynote-live"));
    }
}
