/*
 * Drives the upgrade from the home screen through settings and About to the installer, running by
 * hand the download service that the tap starts. A second test checks that the upgrade dialog
 * helper ties a newly shown dialog to the screen that shows it. UpgradeDialogHelper is one shared
 * object, so its dialog state carries from one call to the next. For that reason the second test
 * dismisses what it shows at the end.
 */
package com.bramenia.tutor.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.helper.CacheDirHelper;
import com.bramenia.tutor.helper.UpgradeDialogHelper;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.usercenter.SettingFragment;
import com.bramenia.tutor.module.usercenter.about.AboutFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** The in-app upgrade: About's newer version is downloaded in the background and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class UpgradeDownloadTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aNewerVersionTappedInAboutIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A device has free storage (4 GB here); Robolectric's file systems report none.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // The app keeps the cache directory that it resolved first (once a process); each Robolectric test has its own.
        Field cacheDir = CacheDirHelper.class.getDeclaredField("cachedExternalDir");
        // The field is private and static. setAccessible lets reflection write it, and set(null,
        // null) clears it, the null target standing for a static field, so this test resolves its
        // own cache directory.
        cacheDir.setAccessible(true);
        cacheDir.set(null, null);
        AppLauncher.signIn();
        // Launch the home screen signed in, then reach About through the user-center tab and
        // settings.
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_user_center).performClick();
        home.findViewById(R.id.settingItemView).performClick();
        SettingFragment settings = AppLauncher.startedPage(home, ReusingActivity.class, SettingFragment.class);
        settings.requireView().findViewById(R.id.aboutTutor).performClick();
        AboutFragment about = AppLauncher.startedPage(settings.requireActivity(), ReusingActivity.class, AboutFragment.class);
        TextView desc = about.requireView().findViewById(R.id.versionCheck).findViewById(R.id.settingDescView);
        // Wait until the version check reports 7.19.0, so the tap below acts on a known newer
        // version.
        TestApp.waitFor(() -> desc.getText().toString().contains("7.19.0"));
        about.requireView().findViewById(R.id.versionCheck).performClick();

        // The system runs the download service that the tap started.
        Application app = RuntimeEnvironment.getApplication();
        // Other services may also have been started, so skip recorded intents until the download
        // service's one. A null result means no such service was started.
        Intent download = shadowOf(app).getNextStartedService();
        while (download != null && !UpgradeDownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        assertNotNull("no download started", download);
        // Robolectric records started services but runs none of them. So build the service from
        // the recorded intent and deliver its start command with flags 0 and start id 1.
        Robolectric.buildService(UpgradeDownloadService.class, download).create().startCommand(0, 1);
        AtomicReference<Intent> installer = new AtomicReference<>();
        // Each poll drains every activity started so far and keeps the one asking to install a
        // package. waitFor repeats the poll until that one has been found.
        TestApp.waitFor(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_INSTALL_PACKAGE.equals(started.getAction())) {
                    installer.set(started);
                }
            }
            return installer.get() != null;
        });
        assertNotNull("the installer was not started", installer.get());
        // The package is passed as a content URI under the app's FileProvider authority, and the
        // URI names an .apk file.
        assertEquals("com.zensazo.tutor.fileprovider", installer.get().getData().getAuthority());
        assertTrue(installer.get().getData().getPath().endsWith(".apk"));
    }

    @Test
    public void theUpgradeDialogOfAClosedScreenIsNotReusedByTheNextScreen() throws Exception {
        // A screen that shows the download dialog closes without dismissing it; a new screen then shows it again.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first screen is then torn down through pause, stop and destroy while its dialog is
        // still up.
        UpgradeDialogHelper.INSTANCE.showConfirmDialog(first.get(), new View(first.get()), "取消", "", () -> Unit.INSTANCE);
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeDialogHelper.INSTANCE.showConfirmDialog(second, new View(second), "取消", "", () -> Unit.INSTANCE);

        // The latest dialog must have been built on the second screen's own context, not be the
        // one left over from the destroyed screen.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertSame(second, ((ContextWrapper) shown.getContext()).getBaseContext());
        assertTrue(shown.isShowing());
        // Dismiss the dialog so the shared helper holds none once this test ends.
        UpgradeDialogHelper.INSTANCE.dismissDialog();
    }
}
