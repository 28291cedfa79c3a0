/*
 * Fixes the page's orientation from the launching intent before ReusingActivity creates the page,
 * so the hosted fragment never sees a rotation.
 */
package com.bramenia.tutor.infra.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Container locked to the orientation that the starter passes as the int extra "orientation"
 * (a Configuration.ORIENTATION_* value); without it the page stays in portrait.
 */
public class ReusingOrientationLockedActivity extends ReusingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int orientation = getIntent().getIntExtra("orientation", 0);
        // Only ORIENTATION_LANDSCAPE gives landscape; the default 0, ORIENTATION_PORTRAIT or any
        // other value gives portrait.
        setRequestedOrientation(orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }
}
