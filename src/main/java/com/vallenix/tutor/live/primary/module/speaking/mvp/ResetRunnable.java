/*
 * Posted by SubmitClickListener.handleClick 10 ms after a submit tap; it collapses the status with
 * animateStatus(false).
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

class ResetRunnable implements Runnable {

    final SubmitClickListener listener;

    ResetRunnable(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.speakingView.animateStatus(false);
    }
}
