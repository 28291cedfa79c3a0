package com.bramenia.tutor.infra.avatar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Decoding a picture for a target size: the sample size keeps both sides at least as large as the
// target's.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapUtilsTest {

    @Test
    public void aWidePictureForAWideTargetIsSampledByItsOwnSides() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 1200;
        // 4000x1200 quartered is 1000x300, the target itself.
        assertEquals(4, BitmapUtils.calculateInSampleSize(options, 1000, 300, true));
    }
}
