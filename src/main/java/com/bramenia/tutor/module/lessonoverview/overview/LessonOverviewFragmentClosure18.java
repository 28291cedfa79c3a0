/*
 * Handles a tap on one comment tag in the lesson overview. It captures the lesson's comment stats
 * and whether the latest tag is shown, yet invoke returns Unit without reading the tapped tag or
 * either captured value.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.model.comment.CommentTagStat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure18
  implements Function1<CommentTagStat, Unit>
{
  final LessonOverviewFragment fragment;
  final CommentStat stat;
  final boolean shouldShowLatestTag;
  
  LessonOverviewFragmentClosure18(LessonOverviewFragment paramLessonOverviewFragment, CommentStat paramStat, boolean paramShouldShowLatestTag)
  {
    this.fragment = paramLessonOverviewFragment;
    this.stat = paramStat;
    this.shouldShowLatestTag = paramShouldShowLatestTag;
  }
  
  /**
   * The lesson's comment list screen is in no file, so a tap opens nothing.
   */
  @Override
  public Unit invoke(CommentTagStat tagStat)
  {
    return Unit.INSTANCE;
  }
}
