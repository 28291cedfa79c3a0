/*
 * Checks under Robolectric that moving a ScoreView's level from 3000 to 7000 marks the view for
 * redraw, even though only the level changes between the two calls.
 */
package com.vallenix.tutor.infra.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zensazo.tutor.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A score's circle, filled to its level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreViewTest {

    @Test
    public void aNewLevelWithTheSameTextColourRedrawsTheCircle() {
        TestApp.start();
        ScoreView view = new ScoreView(RuntimeEnvironment.getApplication());
        view.setLevel(3000);
        // Resets the shadow's invalidation flag after the first level, so the assertion below sees
        // only what the second setLevel did; without this, the first call's invalidation alone
        // could pass the test.
        shadowOf(view).clearWasInvalidated();

        view.setLevel(7000);

        assertTrue(shadowOf(view).wasInvalidated());
    }
}
