/*
 * Passes each configuration change on to the hosted page, so the fragment can adjust to a rotation
 * without being recreated.
 */
package com.bramenia.tutor.infra.activity;

import android.content.res.Configuration;

/**
 * Container whose page follows the device rotation: it declares that it handles orientation
 * changes itself (configChanges in the manifest), so the hosted fragment is kept and only told
 * about the new configuration.
 */
public class ReusingOrientationActivity extends ReusingActivity {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skipped while no fragment is hosted.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onConfigurationChanged(newConfig);
        }
    }
}
