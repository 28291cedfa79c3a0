/*
 * Static helpers that build SuperToast text and dialog toasts, each first cancelling every
 * existing SuperToast. The resource-id overloads resolve the text from the context's resources and
 * delegate to the CharSequence versions.
 */
package com.vallenix.android.common.ui;

import android.content.Context;

import com.vallenix.android.tutorcommon.supertoasts.SuperToast;

public class FbToast {
    public static SuperToast makeDialog(Context context, int resId, int duration, boolean indeterminate) {
        return makeDialog(context, context.getResources().getText(resId), duration, indeterminate);
    }

    public static SuperToast makeDialog(Context context, CharSequence text, int duration, boolean indeterminate) {
        SuperToast.cancelAllSuperToasts();
        return SuperToast.createDialog(context, text, duration, indeterminate);
    }

    public static SuperToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static SuperToast makeText(Context context, CharSequence text, int duration) {
        SuperToast.cancelAllSuperToasts();
        return SuperToast.create(context, text, duration);
    }
}
