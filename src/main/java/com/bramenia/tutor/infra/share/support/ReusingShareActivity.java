/*
 * Base activity for share screens: it hands activity results that are not cancelled and carry data
 * to the share result handler, using the listener from ShareHelper, before the base class handles
 * them. It also switches the window between fullscreen and forced non-fullscreen as the
 * orientation changes.
 */
package com.bramenia.tutor.infra.share.support;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.zensazo.tutor.TencentShareResults;

public class ReusingShareActivity extends ReusingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that are not cancelled and carry data reach the share handler.
        if (resultCode != RESULT_CANCELED && data != null) {
            TencentShareResults.handleActivityResult(requestCode, resultCode, data, ShareHelper.getUiListener());
        }

        // The base class is called after the share handler and for every result, cancelled or not,
        // so it still receives each one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 根据新的屏幕朝向切换全屏标志
        switch (newConfig.orientation) {
            // Orientations other than portrait and landscape match no case and leave the window
            // flags unchanged.
            case Configuration.ORIENTATION_PORTRAIT:
                // Clearing the opposite flag before adding the new one keeps both fullscreen flags
                // from being set at once.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }
}
