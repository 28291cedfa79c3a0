/*
 * Logs each start of the lesson's intro video. The fragment's logger is given the captured lesson
 * id as a parameter and then records a click named introVideo.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.video.ui.MediaControllerView;

class LessonOverviewFragmentClosure11
  implements MediaControllerView.FrogListener
{
  final LessonOverviewFragment fragment;
  final int lessonId;
  
  LessonOverviewFragmentClosure11(LessonOverviewFragment paramLessonOverviewFragment, int paramLessonId)
  {
    this.fragment = paramLessonOverviewFragment;
    this.lessonId = paramLessonId;
  }
  
  @Override
  public void onPlay()
  {
    // This runs on every onPlay, so replaying the video logs again.
    this.fragment.frogLogger.withParam("lessonId", Integer.valueOf(this.lessonId)).click("introVideo");
  }
}
