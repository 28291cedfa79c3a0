/*
 * Drives the post-a-moment page through the app's real screens under Robolectric. The steps are:
 * sign in, open the timeline from the user-center tab, choose post from its menu, then pick a
 * photo through the image picker, which reads a fake media store. postPageWithAPickedPhoto builds
 * that state for both tests and returns the post page with one image in its grid. The first test
 * posts and confirms through the moment API that the newest moment has the text and one image id.
 * The second makes the image store's upload-token calls fail and checks that the page stays open
 * once its sending dialog closes.
 */
package com.bramenia.tutor.module.moment.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zensazo.tutor.R;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.module.imageviewer.PickImagesFragment;
import com.bramenia.tutor.module.imageviewer.ui.PickImageItemView;
import com.bramenia.tutor.module.moment.api.MomentApiImpl;
import com.bramenia.tutor.module.moment.timeline.TimelineFragment;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Moments: a student writes a moment on the timeline's post page with a photo picked from the
// gallery; the photo goes up to the image store and the moment leads the student's timeline.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PostMomentTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class. Each test's data then comes from the reset at the start of
        // postPageWithAPickedPhoto.
        TutorBackend.startAndPointApp();
    }

    @Test
    public void aMomentWithAPickedPhotoIsPostedToTheTimeline() throws Exception {
        PostMomentFragment post = postPageWithAPickedPhoto();
        Activity postScreen = post.requireActivity();
        ((EditText) post.requireView().findViewById(R.id.inputTextView)).setText("周末去了科技馆");
        // With text entered and a photo picked, the post button is enabled, so the click below is
        // not ignored.
        assertTrue(post.requireView().findViewById(R.id.postBtn).isEnabled());
        post.requireView().findViewById(R.id.postBtn).performClick();
        // The post screen finishing with RESULT_OK shows the post went through. The API read below
        // checks what the backend stored.
        TestApp.waitFor(postScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(postScreen).getResultCode());

        AtomicReference<JsonObject> page = new AtomicReference<>();
        // Read straight from the API rather than from the screen, with an error path that stores
        // nothing.
        new MomentApiImpl(ApiLogger.getInstance()).getCurrentUserTimeline(null, 1,
                new DataHandler<>(page::set, e -> true, JsonObject.class));
        TestApp.waitFor(() -> page.get() != null);
        // The newest moment is first in the list.
        JsonObject mine = page.get().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("周末去了科技馆", mine.get("content").getAsString());
        assertEquals(1, mine.getAsJsonArray("imageResourceIds").size());
    }

    @Test
    public void aPhotoThatCannotGoUpLeavesThePostPageOpenWithTheSendingDialogClosed() throws Exception {
        PostMomentFragment post = postPageWithAPickedPhoto();
        Activity postScreen = post.requireActivity();
        ((EditText) post.requireView().findViewById(R.id.inputTextView)).setText("周末去了科技馆");
        // The image store hands out no upload token this time.
        TutorBackend.failNextCall("/vallenix-oss-server/android/buckets/img-pub/uploadToken");
        // Both bucket paths are failed, so the app gets no upload token whichever bucket it asks
        // for.
        TutorBackend.failNextCall("/vallenix-oss-server/android/buckets/img-pub-test/uploadToken");
        post.requireView().findViewById(R.id.postBtn).performClick();
        // The sending dialog is the latest one shown. It is checked open right after the click,
        // then waited on until it closes.
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        TestApp.waitFor(() -> !sending.isShowing());
        assertFalse(sending.isShowing());
        // After the failure the post screen is not finishing, so the page stays open.
        assertFalse(postScreen.isFinishing());
    }

    /** The timeline's post page, with one photo picked from the gallery. */
    private static PostMomentFragment postPageWithAPickedPhoto() throws Exception {
        // Reset first so each test starts from the backend's seed data, then sign in before the
        // home screen runs.
        TutorBackend.reset();
        AppLauncher.signIn();
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_user_center).performClick();
        home.findViewById(R.id.teacherMomentItemView).performClick();
        TimelineFragment timeline = AppLauncher.startedPage(home, ReusingActivity.class, TimelineFragment.class);
        // The timeline's menu: its first item, post a moment (the student may publish).
        timeline.requireView().findViewById(R.id.navRight).performClick();
        // The menu shows as a PopupWindow, reached as the application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView().findViewById(R.id.menuItemContainer)).getChildAt(0).performClick();
        PostMomentFragment post = AppLauncher.startedPage(timeline.requireActivity(), ReusingActivity.class,
                PostMomentFragment.class);

        // The gallery holds one photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        // An 8x8 PNG written to the cache directory is the gallery's only file, so the picker gets
        // a real path to load.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gallery reads this static field at query time, so it must be set before the picker
        // queries the media store.
        Gallery.photo = photo.getAbsolutePath();
        // Registered under MediaStore.AUTHORITY, so the picker's media queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Storage read and write permissions are granted before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity postScreen = post.requireActivity();
        post.requireView().findViewById(R.id.pickPhotoBtn).performClick();
        PickImagesFragment picker = AppLauncher.startedPage(postScreen, ReusingActivity.class, PickImagesFragment.class);
        GridView grid = picker.requireView().findViewById(R.id.tutor_gallery_grid);
        // The grid's adapter is set once the gallery load finishes, which can be after the picker
        // page has started.
        TestApp.waitFor(() -> grid.getAdapter() != null);
        // Position 0 is the single gallery photo. A fresh item view is built from the adapter, and
        // its checkbox click picks the photo.
        PickImageItemView item = (PickImageItemView) grid.getAdapter().getView(0, null, grid);
        item.getCheckBox().performClick();
        picker.requireView().findViewById(R.id.tutor_send).performClick();
        // The picker's screen finishes with the picked paths, which go back to the post page.
        Activity pickerScreen = picker.requireActivity();
        // The picker's result is handed to the post screen through the shadow's receiveResult,
        // using the picker's own intent, result code and result intent.
        shadowOf(postScreen).receiveResult(pickerScreen.getIntent(),
                shadowOf(pickerScreen).getResultCode(), shadowOf(pickerScreen).getResultIntent());
        // One picked photo means one cell in the post page's image grid.
        assertEquals(1, ((GridView) post.requireView().findViewById(R.id.imagesGrid)).getAdapter().getCount());
        return post;
    }

    /** The device's media store, holding one gallery photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that the instance Robolectric creates sees the path set by the test.
         */
        static String photo;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query answers one row holding the photo's path in the DATA column, whatever
            // the uri, projection, selection or order.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {photo});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * The store changes nothing: insert gives null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
