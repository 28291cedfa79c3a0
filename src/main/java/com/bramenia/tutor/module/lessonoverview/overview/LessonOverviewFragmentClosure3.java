/*
 * Opens a teacher's detail page from the lesson overview. The tapped teacher id is turned into a
 * teacher link, and the router opens that link from the fragment.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.android.mediator.teacher.TeacherLinks;
import com.bramenia.tutor.infra.router.Router;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure3
  implements Function1<Integer, Unit>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure3(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public Unit invoke(Integer teacherId)
  {
    // A tapped teacher opens that teacher's page.
    Router.routeFromFragment(this.fragment, TeacherLinks.teacherDetailUri(teacherId.intValue()), null);
    return Unit.INSTANCE;
  }
}
