/*
 * Full-screen viewer for a single image given by URL, with optional save and share buttons, that
 * reports how long it was on screen. onCreate reads the extras and then tries sources in order:
 * the SVG loader's cache for .svg URLs, ImageLoader's cache, a bundled drawable resource, and last
 * an asynchronous download behind a loading dialog. The buttons appear only once a bitmap is
 * shown. The screen closes on tap, on a failed load, or when the loading dialog is canceled.
 * Visible time builds up in lifeTime across pauses and recreations and is returned in the
 * life_time extra when the activity finishes.
 */
package com.zensazo.android.common.imgactivity.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.base.activity.YtkActivity;
import com.zensazo.android.common.base.broadcast.BroadcastConfig;
import com.zensazo.android.common.base.broadcast.DialogCanceledIntent;
import com.zensazo.android.common.image.BitmapCallback;
import com.zensazo.android.common.image.loader.ImageLoader;
import com.zensazo.android.common.imgactivity.ImgActivityHelper;
import com.zensazo.android.common.imgactivity.ImgActivityResources;
import com.zensazo.android.common.imgactivity.ui.TouchImageView;
import com.zensazo.android.common.imgactivity.util.ImageSaver;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.progress.ProgressDialogFragment;
import com.zensazo.android.common.toast.ToastUtils;

public class ImageActivity extends YtkActivity {

    @ViewId(resName = "touch_image") protected TouchImageView touchImageView;
    @ViewId(resName = "image_cover") protected View coverView;
    @ViewId(resName = "save") protected TextView saveButton;
    @ViewId(resName = "share") protected TextView shareButton;

    /**
     * Also used to check that an asynchronous result belongs to this screen.
     */
    protected String url;
    protected boolean savable;
    protected boolean sharable;
    /**
     * Drawable resource id used when the URL is not cached; 0 means none.
     */
    protected int imageId;

    /**
     * Start of the current visible stretch; reset in onResume.
     */
    protected long resumeTime;
    /**
     * Milliseconds on screen so far, saved and restored through the instance state.
     */
    protected long lifeTime;

    @Override
    public final int getLayoutId() {
        return ImgActivityResources.layout.imgactivity_activity_image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set here as well as in onResume so that an early finish below, before any resume, still
        // has a start time to subtract.
        resumeTime = System.currentTimeMillis();

        url = getIntent().getStringExtra("url");
        int coverColor = getIntent().getIntExtra("cover_color", 0);
        // 0 keeps the layout's own cover background.
        if (coverColor != 0) {
            coverView.setBackgroundColor(coverColor);
        }
        if (!getIntent().getBooleanExtra("rotatable", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        savable = getIntent().getBooleanExtra("savable", false);
        sharable = getIntent().getBooleanExtra("sharable", false);
        imageId = getIntent().getIntExtra("image_id", 0);

        if (savedInstanceState != null) {
            // Restores the time counted before a recreation; onResume then starts a new stretch.
            lifeTime = savedInstanceState.getLong("life_time", 0);
        }

        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image closes the viewer.
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // No image
        if (url == null) {
            // Nothing to show, so the screen closes at once; finish still reports life_time.
            finish();
            return;
        }

        // 加载 svg
        boolean loaded = false;
        if (url.endsWith(".svg")) {
            // Set before the lookup so that neither cached nor network loading is tried for SVGs;
            // a missing SVG bitmap simply closes the screen.
            loaded = true;
            ImgActivityHelper helper = ImgActivityHelper.getInstance();
            String key = helper.svgLoader.getCacheKey(url);
            Bitmap bitmap = ImgActivityHelper.getInstance().svgLoader.getBitmap(key);
            if (bitmap != null) {
                touchImageView.setImageBitmap(bitmap);
                showActionButtons();
            } else {
                finish();
            }
        }

        // 尝试加载已经缓存到本地的图片
        if (!loaded) {
            Bitmap bitmap = ImageLoader.getInstance().getCachedBitmap(url);
            // 如果图片已经缓存到本地
            if (bitmap != null) {
                loaded = true;
                touchImageView.setImageBitmap(bitmap);
                showActionButtons();
            } else if (imageId != 0) {
                loaded = true;
                touchImageView.setImageBitmap(
                        BitmapFactory.decodeResource(getResources(), imageId));
                showActionButtons();
            }
        }

        if (!loaded) {
            // The dialog stays up until the callback; a DIALOG_CANCELED broadcast from this dialog
            // closes the screen through onBroadcast.
            delegate.showDialog(LoadingDialog.class);
            ImageLoader.getInstance().loadBitmapAsync(url, true,
                    new BitmapCallback() {
                        @Override
                        public void onGetBitmap(boolean success, Bitmap bitmap,
                                String url) {
                            delegate.dismissDialog(LoadingDialog.class);
                            // A bitmap is shown only when the load succeeded and is for this
                            // screen's URL; anything else, failure included, closes the viewer.
                            if (success && url.equals(ImageActivity.this.url)) {
                                touchImageView.setImageBitmap(bitmap);
                                showActionButtons();
                            } else {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved lifeTime leaves out the stretch since the last resume, which onPause adds.
        outState.putLong("life_time", lifeTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: resumed at 10,000 ms and paused at 13,500 ms adds 3,500 ms.
        lifeTime += System.currentTimeMillis() - resumeTime;
    }

    protected final void showActionButtons() {
        if (savable) {
            saveButton.setVisibility(View.VISIBLE);
        }
        if (sharable) {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    protected final void saveImage() {
        // Looks in ImageLoader's cache first, then the SVG loader for .svg URLs, then the bundled
        // resource.
        Bitmap bitmap;
        try {
            bitmap = ImageLoader.getInstance().getCachedBitmap(url);
            if (bitmap == null && url.endsWith(".svg")) {
                ImgActivityHelper helper = ImgActivityHelper.getInstance();
                bitmap = helper.svgLoader.getBitmap(helper.svgLoader.getCacheKey(url));
            } else if (bitmap == null && imageId != 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), imageId);
            }
        } catch (Throwable e) {
            // Any failure during the lookup shows the save-failed toast and stops.
            Logger.error(this, "", e);
            ToastUtils.show(ImgActivityResources.string.imgactivity_save_image_failed, false);
            return;
        }

        ImageSaver.saveImage(this, bitmap, ImageLoader.getInstance().getFileName(url));
    }

    protected static void share() {
    }

    @Override
    public void finish() {
        Intent retIntent = new Intent();
        // Adds the stretch since the last resume before reporting; the result is always RESULT_OK
        // carrying life_time.
        lifeTime += System.currentTimeMillis() - resumeTime;
        retIntent.putExtra("life_time", lifeTime);
        setResult(RESULT_OK, retIntent);
        super.finish();
    }

    @Override
    public final BroadcastConfig getBroadcastConfig() {
        // Keeps the base kill and theme actions and adds dialog cancellation.
        return super.getBroadcastConfig()
                .addAction("DIALOG_CANCELED", this);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            // Only cancellation of this activity's own LoadingDialog closes it; other canceled
            // dialogs are ignored here.
            if (new DialogCanceledIntent(intent).isFrom(this, LoadingDialog.class)) {
                finish();
            }
        } else {
            // Every other action goes to the base handling of kill and theme broadcasts.
            super.onBroadcast(intent);
        }
    }

    public static class LoadingDialog extends ProgressDialogFragment {
        @Override
        protected final String getMessage() {
            // The message text comes from the image activity string resources.
            return getString(ImgActivityResources.string.imgactivity_loading_image);
        }
    }
}
