/*
 * Long-click listener for a mark row: it reads the ReplayMark stored on the view under TAG_MARK,
 * opens a context menu whose click handler is a SingleMarkDeleteListener for that mark, and
 * returns true so the long click counts as consumed.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import com.bramenia.tutor.infra.legacy.widget.ContextMenuHelper;
import com.bramenia.tutor.module.lessonhome.model.ReplayMark;

class MarkLongClickListener
    implements android.view.View.OnLongClickListener
{

    final LessonHomeAspect aspect;

    MarkLongClickListener(LessonHomeAspect aspect)
    {
        this.aspect = aspect;
    }

    @Override
    public boolean onLongClick(View v)
    {
        ReplayMark replayMark = (ReplayMark)v.getTag(LessonHomeAspect.TAG_MARK);
        ContextMenuHelper.show(aspect.getActivity(), new SingleMarkDeleteListener(this, replayMark));
        return true;
    }
}
