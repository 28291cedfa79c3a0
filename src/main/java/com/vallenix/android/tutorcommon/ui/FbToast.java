/*
 * Static factories for SuperToast: each cancels every SuperToast already showing, then creates the
 * new one and returns it to the caller; the resource-id overloads resolve their text and delegate.
 */
package com.vallenix.android.tutorcommon.ui;

import android.content.Context;

import com.vallenix.android.tutorcommon.supertoasts.SuperToast;

public class FbToast {
    public static SuperToast makeDialog(Context context, int resId, int duration, boolean useCustomStyle) {
        return makeDialog(context, context.getResources().getText(resId), duration, useCustomStyle);
    }

    public static SuperToast makeDialog(Context context, CharSequence text, int duration, boolean useCustomStyle) {
        SuperToast.cancelAllSuperToasts();
        return SuperToast.createDialog(context, text, duration, useCustomStyle);
    }

    public static SuperToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static SuperToast makeText(Context context, CharSequence text, int duration) {
        SuperToast.cancelAllSuperToasts();
        return SuperToast.create(context, text, duration);
    }
}
