/*
 * Robolectric tests, run with native graphics so that drawing reaches real bitmaps, of how a
 * teacher's pen stroke is rendered, both on the large live room's handwriting pad and as a
 * replayed PathStroke. Both tests build the same nine-point horizontal line at half height. They
 * judge it by counting strongly red pixels along the middle row of a bitmap. The View overload of
 * redPixels renders the pad into a fresh bitmap and passes it to the Bitmap overload, which does
 * the counting.
 */
package com.vallenix.tutor.live.module.stroke;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.data.stroke.PathStroke;
import com.vallenix.tutor.live.data.stroke.StrokeFactory;
import com.vallenix.tutor.live.data.stroke.WidthPoint;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The teacher's strokes on the large live room's keynote: a pen stroke on the shown page is drawn on its pad (native
 * graphics, so that the pad's bitmap holds what is drawn).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LiveStrokeTest {
    // Runs once before any test in the class, so that the backend is up and the app points at it
    // before a room opens.
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    /** Each test's room is destroyed after it, so its presenters leave the shared EventBus. */
    @After
    public void destroyRoom() {
        LiveRoomsTest.destroyOpenedRoom();
    }

    @Test
    public void aTeachersPenStrokeIsDrawnOnThePage() throws Exception {
        // Episode 2001 with live category 4 is routed to PLargeLiveActivity; openLive asserts that
        // class and the episode's name before returning.
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        View pad = room.findViewById(R.id.live_handwriting_stroke_pad);
        // The teacher draws a red line across page 1 (user data 154; points are fractions of the page).
        CommonProto.StrokeProto.Builder stroke = CommonProto.StrokeProto.newBuilder().setStrokeType(1).setCurrentPageId(1)
                .setUserId(1).setPenColor(Color.RED).setStrokeId(1);
        // The x values run from 0.1 to 0.9 in steps of 0.1 at y 0.5, so the line crosses the
        // middle row that redPixels samples, over 80% of its width.
        for (int i = 1; i <= 9; i++) {
            stroke.addPenPoint(CommonProto.StrokePointProto.newBuilder().setX(i / 10f).setY(0.5f).setWidth(8));
        }
        // User data type 154 carries the stroke proto into the room through the engine shadow.
        ShadowEngineSdk.sendUserData(154, stroke.build());
        // The wait ends on the first red pixel, but drawing can still be partial then; the
        // assertion below needs more than half the width, which the 80% span clears.
        TestApp.waitFor(() -> redPixels(pad) > 0);
        // Drawn across the pad's middle row, from a tenth to nine tenths of its width.
        assertTrue("the stroke is not drawn", redPixels(pad) > pad.getWidth() / 2);
    }

    @Test
    public void aReplayedStrokeEndsDrawnWhole() {
        // A stroke of type 2 is replayed over time (300 ms, then about 60 frames a second); the same line, to its end.
        PathStroke stroke = StrokeFactory.create(2, () -> { });
        for (int i = 1; i <= 9; i++) {
            stroke.addPoint(new WidthPoint(i / 10f, 0.5f, 8));
        }
        // Idling the main looper for 3 seconds runs the replay's posted frames until the last
        // point is in; drawing earlier would show only part of the line.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Bitmap page = Bitmap.createBitmap(stroke.getWidth(), stroke.getHeight(), Bitmap.Config.ARGB_8888);
        Paint pen = new Paint();
        pen.setColor(Color.RED);
        stroke.draw(new Canvas(page), pen);
        assertTrue("the replayed stroke is not drawn whole", redPixels(page) > page.getWidth() / 2);
    }

    private static int redPixels(View pad) {
        // Math.max(1, …) keeps the bitmap at least 1×1, because Bitmap.createBitmap throws on a
        // zero width or height, which a pad reports before layout.
        Bitmap shown = Bitmap.createBitmap(Math.max(1, pad.getWidth()), Math.max(1, pad.getHeight()), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(shown));
        return redPixels(shown);
    }

    private static int redPixels(Bitmap shown) {
        int red = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            // Only the row at half the height is read, which matches the y of 0.5 of the test
            // strokes; a stroke drawn elsewhere counts as zero.
            int colour = shown.getPixel(x, shown.getHeight() / 2);
            // A pixel counts as red when red > 200, green < 60 and alpha > 200; blue is not
            // checked, so anti-aliased or faded edges drop out.
            red += Color.red(colour) > 200 && Color.green(colour) < 60 && Color.alpha(colour) > 200 ? 1 : 0;
        }
        return red;
    }
}
