/*
 * Tests the feedback screen hosted in a plain FragmentActivity, with a fresh backend and host for
 * each test. Typed text is trimmed and sent, and the backend records what arrived. The status
 * dialog then shows the result, stays up for about a second, and closes together with the page.
 * Blank text keeps the submit button disabled, and a click on it sends nothing and leaves the page
 * open.
 */
package com.bramenia.tutor.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.common.helper.AppInfoHelper;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Feedback: the feedback screen (FeedbackFragment) sends the typed text through FeedbackApi and
// shows the result in its status dialog.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackTest {

    /**
     * The activity that holds the screen; its finishing state shows whether the page closed.
     */
    private FragmentActivity host;
    private FeedbackFragment screen;

    /**
     * Runs before each test, so each test gets a new backend, a new host and an empty feedback
     * list.
     */
    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = new FeedbackFragment();
        // commitNow attaches the fragment at once, so requireView works straight after setup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    /**
     * Looks the field up afresh each time, so it always reads the current view of the screen.
     */
    private EditText input() {
        return screen.requireView().findViewById(R.id.inputTextView);
    }

    @Test
    public void typedFeedbackIsSentAndThePageCloses() throws Exception {
        input().setText("  回放视频有时卡顿  ");
        // The button is enabled because the text holds more than whitespace.
        assertTrue(screen.requireView().findViewById(R.id.submitBtn).isEnabled());

        screen.requireView().findViewById(R.id.submitBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The send completes asynchronously, so the test polls until the dialog's message turns to
        // the success text.
        TestApp.waitFor(() -> "提交成功".contentEquals(((TextView) dialog.findViewById(R.id.tutor_tv_dialog_msg)).getText()));

        List<Map<String, String>> sent = TutorBackend.feedbacks();
        assertEquals(1, sent.size());
        // The two spaces on each side are gone: the text is trimmed before it is sent.
        assertEquals("回放视频有时卡顿", sent.get(0).get("content"));
        // "[]" is an empty image-id list, since no picture was attached.
        assertEquals("[]", sent.get(0).get("imageIds"));
        assertEquals(String.valueOf(AppInfoHelper.getProductId()), sent.get(0).get("appId"));
        assertEquals("提交成功", ((TextView) dialog.findViewById(R.id.tutor_tv_dialog_msg)).getText().toString());
        // A successful send clears the input.
        assertEquals("", input().getText().toString());

        // The result stays up for a moment, then the dialog and the page close.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        // Finishing the host shows the page closed after the dialog, once the delayed close ran.
        assertTrue(host.isFinishing());
    }

    @Test
    public void blankFeedbackCannotBeSent() throws Exception {
        input().setText("   ");
        // Three spaces count as blank, so the button is disabled.
        assertFalse(screen.requireView().findViewById(R.id.submitBtn).isEnabled());

        screen.requireView().findViewById(R.id.submitBtn).performClick();
        // The sleep gives any background send time to reach the backend, and the idle runs any
        // queued main-thread work, so an empty result is meaningful.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        assertTrue(TutorBackend.feedbacks().isEmpty());
        // The page stays open because nothing was sent.
        assertFalse(host.isFinishing());
    }
}
