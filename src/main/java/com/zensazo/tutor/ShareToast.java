/*
 * Shows a short, centred toast with a custom layout, one version for share success and one for
 * share failure. Both static methods inflate a layout id from TutorResources.ShareToastResources
 * and set up a plain Toast in the same way.
 */
package com.zensazo.tutor;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class ShareToast extends Toast {


    protected ShareToast() {
        super(null);
    }

    public static void showSuccessToast(Context context){

        // A plain Toast, not a ShareToast; the subclass only lets LENGTH_SHORT be written without
        // a class name.
        Toast toast = new Toast(context);
        // Inflated with no parent view, so the layout parameters on the layout's root view are not
        // applied.
        View v = LayoutInflater.from(context).inflate(TutorResources.ShareToastResources.tutor_view_share_success_toast, null);
        toast.setView(v);
        // Both gravity flags together place the view in the middle of the screen, and the zero
        // offsets keep it exactly centred.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(LENGTH_SHORT);
        toast.show();

    }

    /**
     * Same steps as showSuccessToast; only the layout id differs.
     */
    public static void showFailedToast(Context context){

        Toast toast = new Toast(context);
        View v = LayoutInflater.from(context).inflate(TutorResources.ShareToastResources.tutor_view_share_failed_toast, null);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(LENGTH_SHORT);
        toast.show();

    }
}
