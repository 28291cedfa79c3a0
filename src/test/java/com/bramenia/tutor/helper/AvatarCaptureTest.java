/*
 * Checks the camera intent built for the avatar capture file: its output URI must be a content URI
 * from the app's FileProvider rather than a file path. A single call to
 * PermissionHelper.createImageCaptureIntent is inspected through MediaStore.EXTRA_OUTPUT.
 */
package com.bramenia.tutor.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.bramenia.tutor.infra.avatar.AvatarUtils;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.zensazo.tutor.TestApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Photo taking: the camera intent that AvatarEditHelper.openCamera starts hands the camera the capture file
// through the app's FileProvider (the authority read from the numeric string id).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvatarCaptureTest {

    @Test
    public void theCameraWritesTheAvatarCaptureThroughTheAppsFileProvider() {
        // Starts the app helpers so that the avatar capture path can be resolved.
        TestApp.start();
        File capture = new File(AvatarUtils.getAvatarCapturePath());

        Intent camera = PermissionHelper.createImageCaptureIntent(RuntimeEnvironment.getApplication(), capture);

        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The authority must match the provider declared by the app, or the camera cannot open the
        // URI for writing.
        assertEquals("com.zensazo.tutor.fileprovider", output.getAuthority());
        // The last path segment is the capture file's name, mapped through the provider's path
        // configuration.
        assertEquals("avatar_capture_cache", output.getLastPathSegment());
    }
}
