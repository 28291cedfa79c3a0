/*
 * Passes the user's network-play choice back to a MediaControllerView: continuing records the
 * confirmation on the view and starts playback, while skipping does nothing.
 */
package com.bramenia.tutor.module.video.ui;

import com.bramenia.tutor.module.video.VideoPlayerHelper;

class MediaControllerViewClosure2
    implements VideoPlayerHelper.NetworkPlayChoiceListener
{

    final MediaControllerView controllerView;

    MediaControllerViewClosure2(MediaControllerView view)
    {
        controllerView = view;
    }

    @Override
    public void onContinuePlay()
    {
        // The flag is set before play() so the confirmation is already recorded when play() runs.
        controllerView.continuePlayConfirmed = true;
        controllerView.play();
    }

    @Override
    public void onSkipPlay()
    {
    }
}
