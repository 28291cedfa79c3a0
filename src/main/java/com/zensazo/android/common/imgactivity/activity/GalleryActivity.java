/*
 * Full-screen pager over a list of gallery images passed in as JSON, with optional delete and save
 * on each page. onCreate decodes the gallery and attachments from the intent, reads the page flags
 * and opens the pager at the gallery's starting index. Each page is an ImagePage built from one
 * GalleryItem, and it calls back here to delete or save. Deletions edit galleryData in place and
 * set resultChanged. On leaving, a changed gallery is returned to the caller as JSON with
 * RESULT_OK.
 */
package com.zensazo.android.common.imgactivity.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.zensazo.android.common.base.activity.YtkActivity;
import com.zensazo.android.common.image.loader.ImageLoader;
import com.zensazo.android.common.imgactivity.ImgActivityResources;
import com.zensazo.android.common.imgactivity.data.GalleryAttachment;
import com.zensazo.android.common.imgactivity.data.GalleryData;
import com.zensazo.android.common.imgactivity.data.GalleryItem;
import com.zensazo.android.common.imgactivity.fragment.ImagePage;
import com.zensazo.android.common.imgactivity.util.ImageSaver;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.json.JsonMapper;
import com.zensazo.android.common.network.util.UrlUtils;

import java.util.List;

public class GalleryActivity extends YtkActivity implements ImagePage.Callback {

    /**
     * The only source of pages for the adapter; deleting mutates it and the adapter re-reads it.
     */
    GalleryData galleryData;

    @ViewId(resName = "view_pager") public ViewPager viewPager;
    public GalleryPagerAdapter pagerAdapter;
    boolean resultChanged;

    private boolean deletable;
    private boolean savable;
    private boolean confirmDelete;
    private int imageId;
    private List<GalleryAttachment> attachments;

    @Override
    public final int getLayoutId() {
        return ImgActivityResources.layout.imgactivity_activity_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate sets the layout and injects viewPager, so it must run before the pager is
        // used below.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String data = getIntent().getStringExtra("gallery_data");
        try {
            galleryData = JsonMapper.fromJson(data, GalleryData.class);
            attachments = JsonMapper.fromJsonType(getIntent().getStringExtra("attachments"),
                                        new TypeToken<List<GalleryAttachment>>() {
                                        });
        }catch (Exception e){
            // A parse failure makes the screen leave only when the gallery itself is missing; if
            // only the attachments extra fails, the screen opens with attachments left null.
            if (galleryData == null) {
                finish();
                return;
            }
        }

        // Locked to portrait unless the caller passed rotatable as true.
        if (!getIntent().getBooleanExtra("rotatable", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // These flags are handed unchanged to every page the adapter creates.
        deletable = getIntent().getBooleanExtra("deletable", false);
        savable = getIntent().getBooleanExtra("savable", false);
        confirmDelete = getIntent().getBooleanExtra("delete_confirm", false);
        imageId = getIntent().getIntExtra("image_id", 0);

        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(galleryData.getIndex());
    }

    @Override
    public final void onDeleteImage() {
        // Posted so the deletion runs after the current UI event completes, using whichever page
        // is current at that moment.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                resultChanged = true;
                deleteItem(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Removes the item from the gallery and leaves once it is empty.
     */
    private void deleteItem(int index) {
        // notifyDataSetChanged makes the pager ask getItemPosition for each live page and drop the
        // deleted one.
        galleryData.removeItem(index);
        pagerAdapter.notifyDataSetChanged();
        if (galleryData.getCount() == 0) {
            // Deleting the last image leaves through onBackPressed, which returns the now empty
            // gallery because resultChanged is already set.
            onBackPressed();
        }
    }

    @Override
    public final void onSaveImage(GalleryItem item) {
        // The image to save is looked up in ImageLoader's cache under the URL built for a 2048 by
        // 2048 limit, so saving depends on that exact URL having been loaded.
        int maxPixels = 2048;
        String downloadUrl = UrlUtils.buildImageUrl(item.getBaseUrl(), maxPixels, maxPixels, true);
        ImageSaver.saveImage(this,
                    ImageLoader.getInstance().getCachedBitmap(downloadUrl),
                    ImageLoader.getInstance().getFileName(downloadUrl));
    }

    @Override
    public final List<GalleryAttachment> getAttachments() {
        return attachments;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly with the edited gallery JSON, so the base class back handlers are
        // skipped in this case.
        if (resultChanged) {
            Intent intent = new Intent();
            intent.putExtra("gallery_data", galleryData.writeJson());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int i) {
            GalleryItem item = galleryData.getItem(i);
            // Pages are built on demand by position; the state adapter may destroy and recreate
            // them while the user pages.
            return ImagePage.newInstance(item, deletable, savable, confirmDelete, imageId);
        }

        @Override
        public final int getCount() {
            return galleryData.getCount();
        }

        @Override
        public final int getItemPosition(Object object) {
            // The lookup uses the item the page holds, not its old position. Example: with items
            // A, B, C and B deleted, C's page now reports 1 and B's page reports POSITION_NONE, so
            // the pager removes it.
            ImagePage image = (ImagePage) object;
            int index = galleryData.indexOfItem(image.galleryItem);
            return index >= 0 ? index : POSITION_NONE;
        }
    }

}
