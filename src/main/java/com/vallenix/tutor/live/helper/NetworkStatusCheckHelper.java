/*
 * Drives one TextView that shows network hints during a live session. Callers push a NetworkStatus
 * through updateStatus and toggle two flags with the setters. The flags outrank the pushed status,
 * and the UDP-connecting hint wins over the unstable-network hint. Each setter replays the last
 * accepted status through updateStatus, so the view always reflects the flags and status together.
 * Nothing changes on screen until five seconds after construction. Showing and hiding animate only
 * when visibility actually flips.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.bramenia.android.common.util.DensityUtil;

public final class NetworkStatusCheckHelper {
    private TextView statusView;
    boolean delayPassed = false;

    private NetworkStatus status = NetworkStatus.stable;

    private boolean locked = false;

    private boolean networkUnstable;

    private boolean udpConnecting;

    public NetworkStatusCheckHelper(TextView statusView) {
        this.statusView = statusView;
        // With a null view the delay is never posted, so delayPassed stays false and updateStatus
        // returns before it ever touches the view.
        if (statusView != null) {
            // Status hints stay hidden during the first five seconds.
            statusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayPassed = true;
                }
            }, 5000);
        }
    }

    public final void updateStatus(NetworkStatus status) {
        if (!delayPassed) {
            return;
        }
        if (locked) {
            return;
        }
        // Status is stored only after the gates pass, so calls in the first five seconds are
        // dropped. Until a later call is accepted, the setters replay the default stable.
        this.status = status;
        // Both flag checks come before the switch. For example, with udpConnecting true and a
        // pushed teacherUnstable, the view shows the UDP hint, not the teacher hint.
        if (udpConnecting) {
            statusView.setText(R.string.live_udp_connecting);
            showView(statusView);
            return;
        }
        if (networkUnstable) {
            statusView.setText(R.string.live_network_unstable);
            showView(statusView);
            return;
        }
        switch (status) {
            case stable:
                goneView(statusView);
                break;
            case unstable:
                statusView.setText(R.string.live_network_unstable);
                showView(statusView);
                break;
            case teacherUnstable:
                statusView.setText(R.string.live_teacher_network_unstable);
                showView(statusView);
                break;
            // unknown is treated like stable and hides the hint.
            case unknown:
                goneView(statusView);
                break;
        }
    }

    public final void setNetworkUnstable(boolean netwerkUnstable) {
        this.networkUnstable = netwerkUnstable;
        updateStatus(status);
    }

    public final void setUdpConnecting(boolean udpConnecting) {
        this.udpConnecting = udpConnecting;
        updateStatus(status);
    }

    private void showView(View view) {
        // Only a GONE view is revealed, so repeated calls do not restart the animation, and an
        // INVISIBLE view is left alone.
        if (view.getVisibility() != View.GONE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new AlphaAnimation(0f, 1f));
        // The view fades in while sliding down from 20dp above its resting place, over 500 ms.
        float off = DensityUtil.dp2px(20.0f) * -1;
        animationSet.addAnimation(new TranslateAnimation(0f, 0f, off, 0f));
        animationSet.setDuration(500);
        view.startAnimation(animationSet);
    }

    private void goneView(View view) {
        // Only a VISIBLE view is hidden. Visibility becomes GONE at once, and the 500 ms fade-out
        // is then started on the view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setVisibility(View.GONE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new AlphaAnimation(1f, 0f));
        animationSet.setDuration(500);
        view.startAnimation(animationSet);
    }

    public enum NetworkStatus {
        stable,
        unstable,
        teacherUnstable,
        unknown
    }
}
