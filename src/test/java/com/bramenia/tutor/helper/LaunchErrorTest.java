/*
 * Launches the app with the next version-check call set to fail, then checks the load-failure
 * dialog. While the dialog shows, the lessons page container is empty. Tapping the dialog's
 * positive button repeats the check, and the home screen then adds its LessonChannelsFragment and
 * hides the dialog.
 */
package com.bramenia.tutor.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's launch checks: a failed check is offered again (LaunchErrorHandler), and a retry goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LaunchErrorTest {
    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @Test
    public void aFailedVersionCheckAtLaunchIsRetriedAndTheHomeTabsGoOn() throws Exception {
        // Only the next call to this path fails; the retry reaches the backend normally.
        TutorBackend.failNextCall("/tutor-app-version/android/app-versions/current");
        FragmentActivity home = (FragmentActivity) AppLauncher.run(RuntimeEnvironment.getApplication());
        // The dialog shown most recently is taken to be the launch-error dialog raised by the
        // failed check.
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("加载失败", ((TextView) failed.findViewById(R.id.confirm_dialog_title)).getText().toString());
        // No tab fragment is attached until the check passes, so the container is still empty.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.tutor_lessons_page_container));

        // The positive button triggers the retry.
        failed.findViewById(R.id.confirm_button_positive).performClick();
        // The retry and the fragment transaction complete asynchronously, so the test waits for
        // the expected fragment type.
        TestApp.waitFor(() -> home.getSupportFragmentManager()
                .findFragmentById(R.id.tutor_lessons_page_container) instanceof LessonChannelsFragment);
        assertFalse(failed.isShowing());
        assertTrue(home.getSupportFragmentManager()
                .findFragmentById(R.id.tutor_lessons_page_container) instanceof LessonChannelsFragment);
    }
}
