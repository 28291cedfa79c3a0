/*
 * Exercises ImageProviders and the image viewer screen under Robolectric. The first two tests call
 * the factories directly and check how each thumbnail URL gets the pager's size while the item
 * keeps its URL, and how a shared list reaches only the newest provider. The last two start
 * TestApp, launch the viewer from a plain host activity, build the started screen from its
 * recorded intent, and idle the main looper until the pages pass loaded().
 */
package com.bramenia.tutor.module.imageviewer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bramenia.tutor.infra.activity.ReusingOrientationLockedActivity;

import com.bramenia.tutor.module.imageviewer.model.ImageProvider;
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory;
import com.zensazo.tutor.R;
import com.zensazo.tutor.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Image viewer: what the viewer pages through (ImageProviders): each page's thumbnail sized for
// the pager while the full image keeps its URL, local files as they are, and a list handed over
// once through the shared cache.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageProvidersTest {

    @Test
    public void aListOfImagesOpensAtTheChosenOneWithSizedThumbnails() {
        // With these arguments the provider opens at index 1, is read-only and downloadable, and
        // sizes thumbnails 240 wide by 320 high.
        ImageProvider images = ImageProviders.createListWithFlags(List.of(
                "https://img.example.com/moment/1.jpg",
                "https://img.example.com/moment/2.jpg?width=50&v=3",
                "/sdcard/DCIM/photo.jpg"), true, 1, 240, 320, true, true);

        assertEquals(3, images.getCount());
        assertEquals(1, images.getInitialIndex());
        assertTrue(images.isReadOnly());
        assertTrue(images.isDownloadable());
        // A URL without a query gets height, then width, appended: 1.jpg becomes
        // 1.jpg?height=320&width=240.
        assertEquals("https://img.example.com/moment/1.jpg?height=320&width=240", images.getThumbnail(0).getUrl());
        // The size the URL already asked for gives way to the pager's; other parameters stay.
        assertEquals("https://img.example.com/moment/2.jpg?v=3&height=320&width=240", images.getThumbnail(1).getUrl());
        // A local file is shown as it is.
        assertEquals("file:///sdcard/DCIM/photo.jpg", images.getThumbnail(2).getUrl());

        // With these arguments the thumbnail drops the URL's height=80 and asks for width=1024,
        // while getItem keeps the URL unchanged and the provider cannot be previewed.
        ImageProvider one = ImageProviders.createSized("https://img.example.com/avatar.png?height=80", false, 0, -1);
        assertEquals("https://img.example.com/avatar.png?width=1024", one.getThumbnail(0).getUrl());
        assertEquals("https://img.example.com/avatar.png?height=80", one.getItem(0).getUrl());
        assertFalse(one.isPreviewable());
    }

    @Test
    public void aSharedListIsHandedOverOnceAndOnlyTheNewest() {
        // The newer list replaces the older one in the shared cache before older takes it, so
        // older ends up empty.
        ImageProvider older = ImageProviders.createSharedList(List.of("https://img.example.com/old.jpg"), true, 0, 100, 100);
        ImageProvider newer = ImageProviders.createSharedList(
                List.of("https://img.example.com/a.jpg", "https://img.example.com/b.jpg"), true, 1, 100, 100);
        assertEquals(0, older.getCount());

        // newer holds the two URLs, with thumbnails sized 100 by 100.
        assertTrue(newer.isLoaded());
        assertEquals(2, newer.getCount());
        assertEquals("https://img.example.com/b.jpg?height=100&width=100", newer.getThumbnail(1).getUrl());

        // older still counts as loaded, but with zero items rather than the list it was created
        // with.
        assertTrue(older.isLoaded());
        assertEquals(0, older.getCount());
    }

    @Test
    public void theViewerShowsEachPhotoOfAListAsTheUserPagesThrough() throws Exception {
        TestApp.start();
        // Two real 40x30 PNG files in the cache dir give each page a local image to decode.
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getPath());
        }
        // As a moment's photo is tapped: the list opens in the viewer's own screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MediatorImageViewerFactory.ImagePreviewLauncher.launch(host,
                MediatorImageViewerFactory.ImagePreviewLauncher.newViewerFromListWithPreview(photos, true, false, 0, 100, 100));
        // Robolectric only records the intent that the launcher starts; the viewer screen is built
        // from that recorded intent.
        Activity screen = Robolectric.buildActivity(ReusingOrientationLockedActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Moving to the second page checks that paging leaves both pages loaded, not only the
        // first.
        pager.setCurrentItem(1);

        // Each page loads its own photo (Picasso hands the bitmaps over in batches).
        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            // ViewPager keeps one page on each side by default, so with two photos both pages are
            // children and both must be loaded.
            return pager.getChildCount() == 2 && loaded(pager.getChildAt(0)) && loaded(pager.getChildAt(1));
        });
        // The pager must still be on the page chosen above once loading has finished.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(loaded(pager.getChildAt(0)) && loaded(pager.getChildAt(1)));
    }

    @Test
    public void aLoadedPhotoShowsTheDownloadButtonOnReadPermissionAndTheShareButtonOnShareSupport() throws Exception {
        TestApp.start();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "single.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read permission granted, and an unsealed list whose page does not offer the share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Same launch as the previous test, but with one photo and read permission granted
        // beforehand.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MediatorImageViewerFactory.ImagePreviewLauncher.launch(host,
                MediatorImageViewerFactory.ImagePreviewLauncher.newViewerFromListWithPreview(List.of(photo.getPath()), true, false, 0, 100, 100));
        Activity screen = Robolectric.buildActivity(ReusingOrientationLockedActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);

        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return pager.getChildCount() == 1 && loaded(pager.getChildAt(0));
        });
        // With read permission the download button shows; the share button stays gone because this
        // list does not offer sharing.
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.downloadBtn).getVisibility());
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.shareBtn).getVisibility());
    }

    /**
     * A page counts as loaded only when the progress bar and error view are both gone and the
     * image view holds a drawable, which tells a finished load from a failed one.
     */
    private static boolean loaded(View page) {
        return page.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && page.findViewById(R.id.loadErrorContainer).getVisibility() == View.GONE
                && ((android.widget.ImageView) page.findViewById(R.id.imageView)).getDrawable() != null;
    }
}
