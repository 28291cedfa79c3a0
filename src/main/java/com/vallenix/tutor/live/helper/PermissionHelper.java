/*
 * Handles audio-recording permission checks and the dialogs that follow a denial.
 * shouldRequestPermission picks one of two paths. Where it returns true, the Android runtime
 * permission API is used through an activity or fragment. Otherwise an AudioRecordDetector probes
 * whether recording works, asynchronously with callbacks or synchronously through a latch. Static
 * state is shared across calls: dialogRef keeps at most one settings dialog, recordDialogShowing
 * allows one help dialog, and detecting stops overlapping probes. Dialog buttons open the app's
 * system settings page or a FAQ through the delegate, and the help dialog's buttons post
 * RecordEvent values on the default EventBus.
 */
package com.vallenix.tutor.live.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.helper.DialogBuilder;
import com.vallenix.tutor.live.engine.SpeakerManager;
import com.vallenix.tutor.live.helper.permission.PermissionRequester;
import com.vallenix.tutor.live.module.speaking.SpeakingManager;
import com.bramenia.android.common.dialog.CommonDialog;
import com.bramenia.android.common.util.AppContext;
import com.bramenia.android.common.util.ArrayUtil;
import com.bramenia.android.common.util.DeviceUtils;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.voiceengine.AudioRecordDetector;

public final class PermissionHelper {

    /**
     * A weak reference, so the static field does not keep a dismissed dialog, or the activity
     * behind it, alive.
     */
    private static WeakReference<Dialog> dialogRef;
    private static boolean recordDialogShowing;

    /**
     * True while a detector probe is in flight. Both detectAudioRecord and detectRecordSync set
     * it, and each clears it in its onDetect callback.
     */
    static boolean detecting = false;

    public static PermissionRequester createRequester(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public static void checkRecordPermission(Activity activity, String title, final String message) {
        // When runtime permissions apply, the user is sent to a settings dialog rather than shown
        // a system prompt; otherwise the help dialog is shown.
        if (PermissionHelper.shouldRequestPermission()) {
            PermissionHelper.showPermissionDialog(activity, title, message, null);
        } else {
            PermissionHelper.showRecordHelpDialog(activity, title, message);
        }
    }

    public static void checkAudioPermission(Activity activity) {
        String title = ResourceUtils.getString(R.string.live_permission_primary_no_audio_title);
        String tip = ResourceUtils.getString(R.string.live_permission_primary_no_audio_tip);
        checkRecordPermission(activity, title, tip);
    }

    public static boolean shouldRequestPermission() {
        int targetSdkVersion = LiveAndroid.getContext().getApplicationInfo().targetSdkVersion;
        // On these vendors recording is detected instead of requesting runtime permissions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M &&
                !DeviceUtils.isManufacturer("meizu", "smartisan", "vivo");
    }

    public static void requestPermissions(Activity activity, String[] permissions,
                                          PermissionRequestCallback callback, int requestCode) {
        // When runtime permissions don't apply, onGranted fires at once without checking anything.
        // In the request branch the outcome arrives in the activity's onRequestPermissionsResult
        // with requestCode, and this callback is not called.
        if (!shouldRequestPermission() || hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, String[] permissions,
                                          final PermissionRequestCallback callback) {
        // A null or detached fragment returns silently without calling the callback.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (!shouldRequestPermission() || hasPermissions(fragment.getActivity(), permissions)) {
            // Unlike the activity overload, the callback is called without a null check, so it
            // must be non-null.
            callback.onGranted();
        } else {
            // The fixed request code 102 comes back in the fragment's own
            // onRequestPermissionsResult.
            fragment.requestPermissions(permissions, 102);
        }
    }

    public static void checkAudioPermission(Activity activity, final PermissionRequestCallback callback,
                                            int requestCode) {
        detectAudioRecord(activity, callback, ResourceUtils.getString(R.string.live_permission_primary_no_audio_title),
                ResourceUtils.getString(R.string.live_permission_primary_no_audio_tip), requestCode);
    }

    public static void checkRecordPermission(Activity activity, final PermissionRequestCallback callback, String title,
                                             int requestCode) {
        detectAudioRecord(activity, callback, title, ResourceUtils.getString(R.string.live_record_permission_hint),
                requestCode);
    }

    private static void detectAudioRecord(final Activity activity, final PermissionRequestCallback callback,
                                          final String title, final String message, int requestCode) {
        if (PermissionHelper.shouldRequestPermission()) {
            PermissionHelper.requestPermissions(activity,
                    new String[]{Manifest.permission.RECORD_AUDIO}, callback, requestCode);
        } else {
            // The wrapper null-checks the caller's callback, so the detector code below can call
            // it without checks.
            final PermissionDetectCallback detectCallback = new PermissionDetectCallback() {
                @Override
                public void onGranted() {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }

                @Override
                public void onDenied() {
                    if (callback != null) {
                        callback.onDenied();
                    }
                }
            };

            // While a probe is running or SpeakingManager reports recording, permission is
            // reported as granted without starting a second probe.
            if (detecting || SpeakingManager.isRecording()) {
                detectCallback.onGranted();
                return;
            }

            // Set before detect starts and cleared in onDetect after the callbacks run.
            detecting = true;
            final AudioRecordDetector audioRecordDetector = AudioRecordDetector.createAudioRecordDetector(activity);
            audioRecordDetector.detect(new AudioRecordDetector.IAudioRecordDetectorCallback() {
                @Override
                public void onDetect(boolean hasPermission) {
                    if (hasPermission) {
                        if (detectCallback != null) {
                            detectCallback.onGranted();
                        }
                    } else {
                        if (detectCallback != null) {
                            detectCallback.onDenied();
                        }
                        // A denial reaches the caller's onDenied first, then shows the help
                        // dialog.
                        PermissionHelper.showRecordHelpDialog(activity, title, message);
                    }
                    detecting = false;
                }
            });
            // On devices that need it, the speaker is reset when the detector's recording stops.
            // The listener is registered after detect has been called.
            if (DeviceUtils.isSpeakerResetRequired()) {
                audioRecordDetector.setAudioRecordListener(new AudioRecordDetector.AudioRecordListener() {
                    @Override
                    public void onStop() {
                        SpeakerManager.resetSpeaker();
                    }
                });
            }
        }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null context or an empty array counts as not granted.
        if (context == null || ArrayUtil.isEmpty(permissions)) {
            return false;
        }

        // Returns false at the first permission not granted; every entry must be granted for true.
        for (String perms : permissions) {
            if (ContextCompat.checkSelfPermission(context, perms) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasRecordPermission() {
        // Checked against the application context, so no activity is needed.
        return hasPermissions(AppContext.context, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    public static void showRecordDialog(Activity activity, String message, PermissionDialogCallback callback) {
        showPermissionDialog(activity, null, message, callback);
    }

    private static void showPermissionDialog(final Activity activity, String title, final String message,
                                             final PermissionDialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A previous dialog still showing is dismissed before the new one is built. A dialog
        // closed by other means leaves a stale reference that the isShowing check skips.
        if (dialogRef != null) {
            Dialog oldDialog = dialogRef.get();
            if (oldDialog != null && oldDialog.isShowing()) {
                DialogBuilder.dismissDialog(oldDialog);
            }
        }

        Context context = DialogBuilder.getDialogContext((Context) activity);
        Dialog dialog = CommonDialog.builder(context, title)
                .setMessage(message)
                .setPositiveButton(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        ((DialogInterface) o).dismiss();
                        dialogRef = null;

                        // The positive button opens this app's system details page, where the user
                        // can grant the permission by hand; the callback is not called on this
                        // path.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);

                        return Unit.INSTANCE;
                    }
                }, "去设置", true)
                .setNegativeAction(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        ((DialogInterface) o).dismiss();
                        dialogRef = null;
                        // onCancel is called only from the negative button.
                        if (callback != null) {
                            callback.onCancel();
                        }
                        return Unit.INSTANCE;
                    }
                })
                .create();
        dialogRef = new WeakReference<>(dialog);

        dialog.show();
    }

    public static void checkAudioPermission(Activity activity, PermissionDialogCallback callback) {
        String title = ResourceUtils.getString(R.string.live_permission_primary_no_audio_title);
        String message = ResourceUtils.getString(R.string.live_permission_primary_no_audio_tip);
        showPermissionDialog(activity, title, message, callback);
    }

    public static void showRecordDeniedDialog(Activity activity, String title) {
        showRecordHelpDialog(activity, title, ResourceUtils.getString(R.string.live_record_permission_hint));
    }

    public static void showRecordHelpDialog(final Activity activity, String title, String content) {
        // recordDialogShowing allows only one help dialog. It is cleared whenever the dialog is
        // dismissed, however it is closed. Unlike showPermissionDialog, a null
        // activity throws.
        if (recordDialogShowing || activity.isFinishing()) {
            return;
        }
        recordDialogShowing = true;

        Context context = DialogBuilder.getDialogContext((Context) activity);
        Dialog dialog = CommonDialog.builder(context, title)
                .setMessage(content)
                .setPositiveButton(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        ((DialogInterface) o).dismiss();
                        recordDialogShowing = false;

                        // Opens the FAQ through the delegate and posts faq on the EventBus; the
                        // negative button posts cancel instead.
                        LiveAndroid.getDelegate().showRecordPermissionFaq(activity);
                        EventBus.getDefault().post(RecordEvent.faq);
                        return Unit.INSTANCE;
                    }
                }, ResourceUtils.getString(R.string.live_how_grant_record_permission), true)
                .setNegativeAction(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        ((DialogInterface) o).dismiss();
                        EventBus.getDefault().post(RecordEvent.cancel);

                        recordDialogShowing = false;
                        return Unit.INSTANCE;
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                recordDialogShowing = false;
            }
        });

        dialog.show();
    }

    @WorkerThread
    public static boolean detectRecordSync(Context context) {
        // A probe already in flight, including one started by detectAudioRecord, makes this return
        // true without waiting for its outcome.
        if (detecting || SpeakingManager.isRecording()) {
            return true;
        }

        detecting = true;
        // A one-element array lets the anonymous callback hand its result back to this method.
        final boolean[] result = new boolean[1];
        final CountDownLatch latch = new CountDownLatch(1);
        AudioRecordDetector audioRecordDetector = AudioRecordDetector.createAudioRecordDetector(context);
        audioRecordDetector.detect(new AudioRecordDetector.IAudioRecordDetectorCallback() {
            @Override
            public void onDetect(boolean hasPermission) {
                // detecting is cleared before countDown, so it is already false when the waiting
                // thread resumes.
                detecting = false;
                result[0] = hasPermission;
                latch.countDown();
            }
        });

        if (DeviceUtils.isSpeakerResetRequired()) {
            audioRecordDetector.setAudioRecordListener(new AudioRecordDetector.AudioRecordListener() {
                @Override
                public void onStop() {
                    SpeakerManager.resetSpeaker();
                }
            });
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    public static boolean isDetecting() {
        return detecting;
    }

    public static boolean allGranted(int[] grantResults) {
        // A null or empty result array, as when a request is cancelled, counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        boolean allGranted = true;
        // Every entry is scanned; one non-granted value makes the result false. For example,
        // {GRANTED, DENIED} gives false.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * Only onGranted must be implemented; onDenied defaults to doing nothing. In this class
     * onDenied is called only from the detector path.
     */
    public abstract static class PermissionRequestCallback {
        public void onDenied() {
        }

        public abstract void onGranted();
    }


    /**
     * Adapter used inside detectAudioRecord to forward detector results to a possibly null
     * PermissionRequestCallback.
     */
    public interface PermissionDetectCallback {

        void onGranted();
        void onDenied();
    }

    public interface PermissionDialogCallback {
        void onCancel();
    }

    @NonNull
    public static Intent createImageCaptureIntent(@NonNull Context context, @NonNull File file) {
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String authority = "com.zensazo.tutor.fileprovider";
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return captureIntent;
    }

    /**
     * Always shows the untitled settings dialog with no callback, whatever shouldRequestPermission
     * returns.
     */
    public static void checkRecordPermission(Activity activity, String message) {
        showPermissionDialog(activity, null, message, null);
    }

    /**
     * Posted on the default EventBus; the help dialog's buttons post faq and cancel.
     */
    public enum RecordEvent {
        error,
        faq,
        cancel
    }
}
