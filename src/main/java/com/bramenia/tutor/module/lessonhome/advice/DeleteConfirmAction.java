/*
 * Kotlin Function1 callback that runs when the user confirms a delete dialog. It always dismisses
 * the dialog first; with no network it shows a net-error toast and stops, otherwise it asks the
 * presenter to delete the captured marks and, when exitEditMode was set, calls toggleEditMode.
 * invoke only casts its argument to DialogInterface and forwards.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.content.DialogInterface;

import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.module.lessonhome.LessonHomeResources;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DeleteConfirmAction
    implements Function1
{

    final LessonHomeAspect aspect;
    final List marks;
    final boolean exitEditMode;

    DeleteConfirmAction(LessonHomeAspect aspect, List marks, boolean exitEditMode)
    {
        this.aspect = aspect;
        this.marks = marks;
        this.exitEditMode = exitEditMode;
    }

    public Unit onConfirmDelete(DialogInterface dialog)
    {
        dialog.dismiss();
        if (!NetworkHelper2.isNetworkConnected(aspect.getActivity()))
        {
            ToastUtils.showToast(aspect.getActivity(), LessonHomeResources.StringRes.tutor_api_net_error);
            // Returning here leaves both the marks and the edit mode untouched when offline.
            return Unit.INSTANCE;
        }
        aspect.getPresenter().deleteMarks(marks);
        if (exitEditMode)
            aspect.toggleEditMode();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object dialog)
    {
        return onConfirmDelete((DialogInterface) dialog);
    }
}
