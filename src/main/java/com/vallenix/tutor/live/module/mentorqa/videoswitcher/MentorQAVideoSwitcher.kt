/*
 * Implemented by MentorQAVideoSwitcherPresenter, whose showVideo makes the video container
 * visible.
 */
package com.vallenix.tutor.live.module.mentorqa.videoswitcher

/**
 * Room service that brings the mentor Q&A video back into view (the chat bar's switch button asks it).
 */
interface MentorQAVideoSwitcher {
    fun showVideo()
}
