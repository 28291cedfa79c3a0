/*
 * Builds VersionCheckViewModel through its factory, runs one check, and checks both the newest
 * version it publishes and the loading values it emits, true when the check starts and false when
 * it ends. observeForever records every loading value without a lifecycle owner. The wait needs
 * both the version and two loading values, because they may arrive separately.
 */
package com.bramenia.tutor.module.usercenter.about;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bramenia.android.common.versionchecker.NewAppVersion;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Settings, "about": checking for a new version (VersionCheckViewModel as its factory makes it,
// over AppVersionRepository) shows the newest release and its loading spinner comes and goes.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionCheckTest {

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    @Test
    public void aCheckShowsTheNewestReleaseWithItsDownload() throws Exception {
        VersionCheckViewModel model = new VersionViewModelFactory().create(VersionCheckViewModel.class);
        List<Boolean> spinner = new ArrayList<>();
        // observeForever needs no lifecycle, and spinner collects every value in order.
        model.getLoading().observeForever(spinner::add);

        model.checkVersion(false);
        // Waiting for both avoids asserting before the spinner has turned off.
        TestApp.waitFor(() -> model.getLatestVersion().getValue() != null && spinner.size() == 2);

        NewAppVersion found = model.getLatestVersion().getValue();
        assertEquals("7.19.0", found.getCurrentVersion().getVersion());
        // The download URL is the address TutorBackend.start() returns, plus the file's path.
        assertEquals(TutorBackend.start() + "/downloads/tutor-7.19.0.apk", found.getCurrentVersion().getUrl());
        // Exactly two values, so nothing is emitted before the check starts and the spinner is
        // shown only once.
        assertEquals(List.of(true, false), spinner);
    }
}
