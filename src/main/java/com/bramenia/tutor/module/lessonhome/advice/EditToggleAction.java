/*
 * Function1 callback for the edit button: it records a cancel route when the aspect is already in
 * edit mode and an edit route otherwise, then calls toggleEditMode.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import com.bramenia.tutor.infra.frog.RouteBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class EditToggleAction
    implements Function1
{

    final LessonHomeAspect aspect;

    EditToggleAction(LessonHomeAspect aspect)
    {
        this.aspect = aspect;
    }

    public Unit onEditClicked(View view)
    {
        // editMode is read before toggling, so the route names the action being taken.
        if (aspect.editMode)
            RouteBuilder.create().openUrl("/click/markDetail/cancel");
        else
            RouteBuilder.create().openUrl("/click/markDetail/edit");
        aspect.toggleEditMode();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj)
    {
        return onEditClicked((View) obj);
    }
}
