/*
 * Checks the voice overlay's tip state and its timed dismissal. A view hosted in a real activity
 * is put in the tip state and dismissed after a delay on the main looper's clock. It must then be
 * back in its initial look, with sending cleared.
 */
package com.vallenix.tutor.im.ui.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.vallenix.tutor.im.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The manifest's Application joins the build with the start; until then a plain one hosts the view.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceSendingViewTest {

    @Test
    public void tipThenDelayedDismissResetsTheOverlay() {
        // The view is set as an activity's content so that it is attached and shown, as it would
        // be on screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceSendingView view = new VoiceSendingView(activity);
        activity.setContentView(view);
        // Both values are set away from their defaults, so the checks after the dismissal show
        // that it resets them.
        view.isSending = true;
        view.recordDescText.setText("release to cancel");

        view.showTipState();
        assertEquals(View.VISIBLE, view.tipIcon.getVisibility());
        assertEquals(View.GONE, view.microphoneIcon.getVisibility());

        view.dismissAfterDelay();
        // Robolectric's paused main looper runs only what falls due as its clock is advanced. At
        // 499 ms the overlay still shows, and one more millisecond hides it, which pins the delay
        // at exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.VISIBLE, view.microphoneIcon.getVisibility());
        assertEquals(View.GONE, view.tipIcon.getVisibility());
        assertEquals(view.getResources().getString(R.string.im_chat_tip_slide_up_to_cancel),
                view.recordDescText.getText().toString());
        assertFalse(view.isSending);
    }
}
