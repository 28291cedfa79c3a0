/*
 * Drives a day/night eye-shield overlay whose view is inflated lazily from a ViewStub in the root
 * view on first use. Each switch builds an EyeShieldView.State holding the target mode, an alpha
 * range and three image resources. The tracked mode changes only when EyeShieldView.switchTo
 * accepts that state. An optional toggle view mirrors the outcome by being selected in night mode.
 */
package com.vallenix.tutor.live.module.eyeshield;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.vallenix.tutor.live.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class EyeShieldHelper {
    private View rootView;
    private ImageView toggleView;
    private EyeShieldView eyeShieldView;
    // 0: day, 1: night
    @Mode
    public int mode = 0;

    public EyeShieldHelper(View rootView) {
        this(rootView, null);
    }

    public EyeShieldHelper(View rootView, ImageView toggleView) {
        this.rootView = rootView;
        this.toggleView = toggleView;
    }

    /**
     * Inflates only on the first call and reuses the cached view afterwards, because a ViewStub
     * can be inflated just once; the root view must contain live_eyeshield_viewstub.
     */
    private void inflateEyeShield() {
        if (eyeShieldView == null) {
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.live_eyeshield_viewstub);
            eyeShieldView = (EyeShieldView) viewStub.inflate();
        }
    }

    /**
     * Flips between day (0) and night (1). If switchTo returns false the mode is left unchanged,
     * and the toggle view is still refreshed so it matches whatever mode remains.
     */
    public final void toggle() {
        inflateEyeShield();
        EyeShieldView.State state;
        if (mode == 0) {
            state = createState(1);
            if (eyeShieldView.switchTo(state)) {
                mode = 1;
            }
        } else {
            state = createState(0);
            if (eyeShieldView.switchTo(state)) {
                mode = 0;
            }
        }
        if (toggleView != null) {
            toggleView.setSelected(mode == 1);
        }
    }

    /**
     * Returns before inflating when already in night mode; otherwise it switches without animation
     * by clearing the animate flag that createState always sets to true.
     */
    public final void switchToNight() {
        if (mode == 1) {
            return;
        }
        inflateEyeShield();
        EyeShieldView.State state = createState(1);
        state.animate = false;
        if (eyeShieldView.switchTo(state)) {
            mode = 1;
        }
        if (toggleView != null) {
            toggleView.setSelected(mode == 1);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * Night fades alpha from 0 to 1 using the background, star and moon images; day fades from 1
     * to 0 using the background, cloud and sun images.
     */
    private static EyeShieldView.State createState(@Mode int mode) {
        EyeShieldView.State state = new EyeShieldView.State();
        state.mode = mode;
        if (mode == 1) {
            state.setAlphaRange(0f, 1f).setImages(R.drawable.live_eyeshield_night_bg, R.drawable.live_eyeshield_night_star, R.drawable
                    .live_eyeshield_night_moon).animate = true;
        } else {
            state.setAlphaRange(1f, 0f).setImages(R.drawable.live_eyeshield_day_bg, R.drawable.live_eyeshield_day_cloud, R.drawable
                    .live_eyeshield_day_sun).animate = true;
        }
        return state;
    }
}
