/*
 * Permission checks and permission dialogs for the camera, external storage, audio recording and
 * phone state, plus building a camera capture Intent. Checks go through PermissionsDispatcher's
 * PermissionUtils, and dialog text comes from AppResourceIds through ResourceUtils.
 * showSettingsDialog is the shared dialog: the per-permission helpers format a message and pass it
 * in, and its positive button sends the user to the app's system settings page. ensurePermission
 * shows an explanation before running an action, but only when the permission is not yet held. The
 * only shared state is the FileProvider authority, read once when the class initializes.
 */
package com.bramenia.tutor.infra.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.File;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PermissionHelper {

    /**
     * Set only by the static initializer and read by getFileUri on Android N and above.
     */
    public static final String fileProviderAuthority;

    static {
        // Runs the first time the class is used. If this lookup throws, the class fails to
        // initialize, and every later use of PermissionHelper throws NoClassDefFoundError.
        fileProviderAuthority = ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_file_provider_authority);
    }

    /**
     * Builds a camera Intent that writes its picture to the given file. The grant flags let the
     * camera app read and write the content URI that getFileUri returns on Android N and above.
     */
    public static Intent createImageCaptureIntent(Context context, File file) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(context, file));
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return captureIntent;
    }

    public static Uri getFileUri(Context context, File file) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, fileProviderAuthority, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        // Each of these checks passes a one-element array, so it returns true only when that
        // single permission is granted.
        return PermissionUtils.hasSelfPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    public static boolean hasStoragePermission(Context context) {
        return PermissionUtils.hasSelfPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public static boolean hasCameraPermission(Context context) {
        return PermissionUtils.hasSelfPermissions(context, new String[]{Manifest.permission.CAMERA});
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return PermissionUtils.hasSelfPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Ignores context and simply continues the pending PermissionsDispatcher request, in the same
     * way as runRequestFallback.
     */
    public static void runRequestCallback(Context context, PermissionRequest request) {
        request.proceed();
    }

    public static void showAudioPermissionDialog(Context context) {
        String permissionName = ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_audio_permission);
        String description = ResourceUtils.getFormattedString(
                AppResourceIds.StringResourceIds.tutor_permission_never_ask_again_rationale,
                AppInfoHelper.getAppLabel(), permissionName,
                ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_audio_action));
        // Passing no callback means both buttons only dismiss the dialog, and the positive one
        // also opens settings.
        showSettingsDialog(context, description, null);
    }

    public static void runRequestFallback(Context context, PermissionRequest request) {
        request.proceed();
    }

    public static void showCameraPermissionDialogSimple(Context context) {
        showCameraPermissionDialog(context, null);
    }

    public static void showCameraPermissionDialog(Context context, PermissionCallback callback) {
        String permissionName = ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_camera_permission);
        String description = ResourceUtils.getFormattedString(
                AppResourceIds.StringResourceIds.tutor_permission_never_ask_again_rationale,
                AppInfoHelper.getAppLabel(), permissionName,
                ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_camera_action));
        showSettingsDialog(context, description, callback);
    }

    /**
     * A null context returns at once, and neither action runs. Either action may be null, in which
     * case that button only dismisses the dialog, plus opening settings for the positive button.
     */
    public static void showExternalStorageDialog(Context context, Function0<Unit> negativeAction, Function0<Unit> positiveAction) {
        if (context == null) {
            return;
        }

        String permissionName = ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_external_storage_permission);
        String description = ResourceUtils.getFormattedString(
                AppResourceIds.StringResourceIds.tutor_permission_never_ask_again_rationale,
                AppInfoHelper.getAppLabel(), permissionName,
                ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_external_storage_action));
        showSettingsDialog(context, description, new PermissionCallback() {
            @Override
            public void onPositive() {
                if (positiveAction != null) {
                    positiveAction.invoke();
                }
            }

            @Override
            public void onNegative() {
                if (negativeAction != null) {
                    negativeAction.invoke();
                }
            }
        });
    }


    /**
     * The positive button dismisses the dialog, then runs callback.onPositive, then launches the
     * settings screen, so the callback runs before the user leaves the app. The negative button
     * only dismisses and notifies the callback. A null callback is allowed.
     */
    public static void showSettingsDialog(final Context context, String msg, final PermissionCallback callback) {

        new ConfirmDialog(context)
                .setTitle(ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_request))
                .setDescription(msg)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        if (callback != null) {
                            callback.onPositive();
                        }

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package: URI naming this app makes ACTION_APPLICATION_DETAILS_SETTINGS
                        // open this app's own page.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);

                        return Unit.INSTANCE;
                    }
                },
                        ResourceUtils.getString(AppResourceIds.StringResourceIds.tutor_permission_to_open),
                        true)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        if (callback != null) {
                            callback.onNegative();
                        }
                        return Unit.INSTANCE;
                    }
                }).show();
    }

    /**
     * If the permission is held, action runs immediately. Otherwise a dialog explains the
     * permission, and action runs after its single button is pressed; no permission is requested
     * here. With a null context, action never runs.
     */
    public static void ensurePermission(Context context, PermissionType permissionType, Function0<Unit> action) {
        if (context == null) {
            return;
        }

        if (isPermissionGranted(permissionType, context)) {
            action.invoke();
        } else {
            new ConfirmDialog(context)
                    .setDescription(getPermissionDescription(permissionType))
                    .setPositiveButton("我知道了", false, new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            action.invoke();

                            return Unit.INSTANCE;
                        }
                    })
                    .show();
        }
    }

    /**
     * A null permissionType makes the switch throw NullPointerException. An enum constant added
     * without a case here returns false.
     */
    private static boolean isPermissionGranted(PermissionType permissionType, Context context) {
        switch (permissionType) {
            case CAMERA_PERMISSION:
                return hasCameraPermission(context);
            case EXTERNAL_STORAGE_PERMISSION:
                return hasStoragePermission(context);
            case RECORD_AUDIO:
                return hasRecordAudioPermission(context);
            case READ_PHONE_PERMISSION:
                return hasPhoneStatePermission(context);
        }

        return false;
    }

    /**
     * All four current constants have a case, so the empty-string fallback applies only to a
     * constant added later without its own case.
     */
    private static String getPermissionDescription(PermissionType permissionType) {
        String appLabel = AppInfoHelper.getAppLabel();

        switch (permissionType) {
            case CAMERA_PERMISSION:
                return ResourceUtils.getFormattedString(
                        com.bramenia.tutor.infra.permission.AppResourceIds.StringResourceIds.tutor_permission_description_camera,
                        appLabel);
            case EXTERNAL_STORAGE_PERMISSION:
                return ResourceUtils.getFormattedString(
                        AppResourceIds.StringResourceIds.tutor_permission_description_external_storage,
                        appLabel);
            case READ_PHONE_PERMISSION:
                return ResourceUtils.getFormattedString(
                        AppResourceIds.StringResourceIds.tutor_permission_description_read_phone_state,
                        appLabel);
            case RECORD_AUDIO:
                return ResourceUtils.getFormattedString(
                        AppResourceIds.StringResourceIds.tutor_permission_description_record_audio,
                        appLabel);
        }

        return "";
    }

    public enum PermissionType {
        CAMERA_PERMISSION,
        EXTERNAL_STORAGE_PERMISSION,
        READ_PHONE_PERMISSION,
        RECORD_AUDIO
    }

    /**
     * Notified by showSettingsDialog after the dialog is dismissed. onPositive fires before the
     * settings screen starts.
     */
    public interface PermissionCallback {

        void onPositive();

        void onNegative();
    }
}
