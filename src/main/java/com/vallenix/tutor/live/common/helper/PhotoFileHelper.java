/*
 * Obtains image files for an Activity or Fragment caller, either from the camera or from the
 * gallery, and cleans up the temporary files it creates. takePhoto creates a time-stamped cache
 * file and starts the camera writing to it, and remembers that file in tempFile. onActivityResult
 * must then be called on the same instance, so that a camera result can return that file. Gallery
 * results are resolved from a content Uri to a filesystem path through MediaStore.
 */
package com.vallenix.tutor.live.common.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.storage.LiveDiskCacheHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.io.File;
import java.io.IOException;

public class PhotoFileHelper {

    /**
     * Callers pass these codes through onActivityResult; any other code yields null.
     */
    public static final int REQUEST_CODE_GALLERY = 6666;
    public static final int REQUEST_CODE_CAMERA = 6667;

    private static Logger2 logger = Logger2.of(PhotoFileHelper.class);

    private Object callContext;
    /**
     * Shared between takePhoto and onActivityResult; it keeps the last file created until the next
     * successful takePhoto.
     */
    private File tempFile;

    public PhotoFileHelper(Object callContext) {
        this.callContext = callContext;
    }

    public File takePhoto() {
        try {
            // The millisecond suffix gives each capture its own name, such as
            // tutor_temp_file_1700000000000, and the prefix is what deleteTempFile later checks.
            tempFile = LiveDiskCacheHelper.getTempFile(String.format("tutor_temp_file_%s", String.valueOf(System.currentTimeMillis())));
        } catch (IOException e) {
            logger.error(e);
        }
        if (tempFile == null) {
            ToastUtils.show(getContext(), "磁盘不可用");
        } else {
            Intent intent = PermissionDialogHelper.createImageCaptureIntent(getContext(), tempFile);
            // Camera failures are reported only as toasts; the file is still returned, so callers
            // should wait for a RESULT_OK before using it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                startActivityForResult2(intent, REQUEST_CODE_CAMERA);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show(getContext(), "没有可用的相机程序");
            } catch (SecurityException e) {
                ToastUtils.show(getContext(), ResourceUtils.getString(R.string.live_permission_tutorial_tip_camera));
            }
        }
        // Returns null when no cache file could be created.
        return tempFile;
    }

    public File onActivityResult(int requestCode, int resultCode, Intent data) {
        File file = null;
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery result with RESULT_OK is expected to carry an Intent with a Uri.
                    Uri uri = data.getData();
                    file = getFileFromUri(uri);
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    file = tempFile;
                }
                break;
        }
        return file;
    }

    /**
     * Deletes only files whose name starts with the temp prefix and returns false for any other
     * existing file. A null or absent file counts as success and returns true.
     */
    public boolean deleteTempFile(File file) {
        if (file != null && file.exists()) {
            if (file.getName().startsWith("tutor_temp_file_")) {
                return file.delete();
            } else {
                return false;
            }
        }
        return true;
    }

    private void startActivityForResult2(Intent intent, int requestCode) {
        if (this.callContext instanceof Activity) {
            ((Activity) this.callContext).startActivityForResult(intent, requestCode);
        } else if (this.callContext instanceof Fragment) {
            ((Fragment) callContext).startActivityForResult(intent, requestCode);
        } else {
            // A callContext that is neither an Activity nor a Fragment starts nothing; the camera
            // is not launched.
            logger.errorWithStack("CallContext is invalid");
        }
    }

    private Context getContext() {
        if (this.callContext instanceof Activity) {
            return (Activity) this.callContext;
        } else if (this.callContext instanceof Fragment) {
            // A Fragment that is not attached returns null here.
            return ((Fragment) callContext).getActivity();
        } else {
            // Any other callContext falls back to the application context, which is still good
            // enough for toasts.
            return LiveAndroid.getApplication();
        }
    }

    public static File createTempFile() throws IOException {
        // The name is fixed rather than time-stamped, so every call asks for the same
        // tutor_temp_file_temp name.
        return LiveDiskCacheHelper.getTempFile(String.format("tutor_temp_file_%s", "temp"));
    }

    /**
     * Looks up the DATA column for the Uri and returns a File for that path. It returns null on no
     * row, an empty path or any exception, and the cursor is closed in every case.
     */
    public static File getFileFromUri(Uri uri) {
        Cursor cursor = null;
        String path = null;
        try {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            cursor = LiveAndroid.getApplication().getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                path = cursor.getString(columnIndex);
            }
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            return file;
        } catch (Exception e) {
            logger.error(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
