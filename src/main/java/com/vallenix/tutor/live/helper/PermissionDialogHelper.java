/*
 * Checks runtime permissions and shows the dialogs around requesting them. At most one dialog is
 * tracked at a time, through a static weak reference: each new dialog first dismisses the tracked
 * one, and the button handlers clear the reference as they close it. showPermissionRationale shows
 * a tip for the permissions it knows and runs its callback only after the user acknowledges the
 * tip, or at once when no tip exists; showGoToSettingsDialog sends the user to the permission
 * settings. createImageCaptureIntent builds a camera intent that writes into a given file.
 */
package com.vallenix.tutor.live.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PermissionDialogHelper {

    /**
     * Weak, so a tracked dialog does not keep its activity reachable; the button handlers set it
     * back to null.
     */
    private static WeakReference<Dialog> currentDialog;

    /**
     * Checks against the application context, so no activity is needed.
     */
    public static boolean hasPermissions(String... permissions) {
        return PermissionRequester.hasPermissions(ApplicationHelper.getContext(), permissions);
    }

    public static boolean hasRecordAudioPermission() {
        return hasPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * If the activity is null or finishing, showRationaleDialog returns early and onAgree is never
     * invoked; with no tip for the permission, onAgree runs immediately on the calling thread.
     */
    public static void showPermissionRationale(Activity activity, String permission, final Function0<Unit> onAgree) {
        String tip = getPermissionTip(permission);
        if (tip != null) {
            showRationaleDialog(activity, tip, onAgree);

        } else {
            onAgree.invoke();
        }
    }

    private static void showRationaleDialog(Activity activity, String contentText, final Function0<Unit> onAcknowledged) {
        // A dialog cannot be shown on a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Dismisses any tracked dialog first, so rationale and settings dialogs never stack.
        dismissCurrentDialog();
        Dialog dialog = DialogHelper
                .createConfirmDialog(activity)
                .setDescription(contentText)
                .setPositiveButton("我知道了", false, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        // Cleared before onAcknowledged runs: if the callback opens and tracks
                        // another dialog, reversing these two lines would overwrite that new
                        // reference with null.
                        PermissionDialogHelper.currentDialog = null;
                        onAcknowledged.invoke();
                        return Unit.INSTANCE;
                    }
                })
                .create();
        // Tracked before show so a later call can dismiss it.
        currentDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    public static void showNoAudioPermissionDialog(Activity activity) {
        showGoToSettingsDialog(activity, null, ResourceUtils.getString(LiveResources.StringRes.live_permission_no_audio_message));
    }

    /**
     * Has no effect when nothing is tracked, when the dialog has been collected, or when it is no
     * longer showing.
     */
    public static void dismissCurrentDialog() {
        if (currentDialog != null) {
            Dialog dialog = currentDialog.get();
            if (dialog != null && dialog.isShowing()) {
                DialogHelper.dismissSafely(dialog);
            }
        }
    }

    /**
     * title may be null, as showNoAudioPermissionDialog passes it.
     */
    public static void showGoToSettingsDialog(final Activity activity, String title, String contentText) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dismissCurrentDialog();
        Dialog dialog = DialogHelper
                .createConfirmDialog(activity)
                .setTitle(title)
                .setDescription(contentText)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();

                        PermissionDialogHelper.currentDialog = null;

                        // Opens the permission settings screen for this activity, passing -1 as
                        // the request code.
                        PermissionRequester.INSTANCE.requestPermissionSettings(activity, -1);

                        return Unit.INSTANCE;
                    }
                }, "去开启", true)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        // Clears the tracked reference as the positive button does.
                        currentDialog = null;
                        return Unit.INSTANCE;
                    }
                })
                .create();
        currentDialog = new WeakReference<>(dialog);
        dialog.show();
    }


    /**
     * Returns null for any permission other than these four, which makes showPermissionRationale
     * skip its dialog; each tip is formatted with the app label.
     */
    private static String getPermissionTip(String permission) {
        String appName = AppInfoHelper.getAppLabel();
        String permissionTip = null;
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                permissionTip = ResourceUtils.getFormattedString(LiveResources.StringRes.live_permission_request_tip_storage, appName);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionTip = ResourceUtils.getFormattedString(LiveResources.StringRes.live_permission_request_tip_capture, appName);
                break;
            case Manifest.permission.CAMERA:
                permissionTip = ResourceUtils.getFormattedString(LiveResources.StringRes.live_permission_request_tip_camera, appName);
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionTip = ResourceUtils.getFormattedString(LiveResources.StringRes.live_permission_request_tip_audio, appName);
                break;
        }

        return permissionTip;
    }

    /**
     * From API 21 on, the file is exposed through a FileProvider content URI; below that, through
     * a plain file URI. FileProvider.getUriForFile throws IllegalArgumentException if saveFile
     * lies outside the provider's configured paths.
     */
    public static Intent createImageCaptureIntent(Context context, File saveFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            photoUri = FileProvider.getUriForFile(context, "com.zensazo.tutor.fileprovider", saveFile);
        } else {
            photoUri = Uri.fromFile(saveFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Grants read and write access to the URI, so the camera app can write the photo through
        // it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return intent;
    }
}
