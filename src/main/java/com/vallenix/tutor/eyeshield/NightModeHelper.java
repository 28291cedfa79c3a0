/*
 * Adds or removes a translucent black mask inside a FrameLayout and ignores other view types. The
 * mask is found again by its id, so repeated calls reuse one view. It stays only while the user
 * state provider reports isForcedOff, and bringToFront keeps it above children added since.
 */
package com.vallenix.tutor.eyeshield;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.tutor.R;
import com.vallenix.tutor.app.b.UserStateProvider;

public class NightModeHelper {
    public static void night(View view) {
        if (!(view instanceof FrameLayout)) {
            return;
        }
        FrameLayout frameLayout = (FrameLayout) view;
        View instance = frameLayout.findViewById(R.id.tutor_NIGHT_MODE_MASK);

        UserStateProvider.LoginState provider = UserStateProvider.getProvider();
        if (!provider.isForcedOff()) {
            if (instance != null) {
                frameLayout.removeView(instance);
            }
            return;
        }

        if (instance == null) {
            instance = new View(frameLayout.getContext());
            frameLayout.addView(instance);
            instance.setBackgroundColor(Color.BLACK);
            instance.setAlpha(0.6f);
            instance.setId(R.id.tutor_NIGHT_MODE_MASK);
        }
        instance.bringToFront();
    }
}
