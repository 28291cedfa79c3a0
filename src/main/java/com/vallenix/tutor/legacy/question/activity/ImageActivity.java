/*
 * Shows one image full screen and reports back to the caller how long the image stayed visible.
 * The image comes from the URL in the "url" extra. onCreate reads the launch extras, sets the
 * tap-to-close and save listeners, then shows a bitmap from MemoryImageCache. On a cache miss it
 * downloads the image with GetImageApi under a loading dialog and stores the result in both the
 * memory cache and ImageStorage. onResume and onPause add visible time to lifeTime, which survives
 * recreation through the saved-instance bundle and is returned by finish as the "life_time" result
 * extra. Cancelling the loading dialog arrives as a broadcast and closes the activity.
 */
package com.vallenix.tutor.legacy.question.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.base.broadcast.BroadcastConfig;
import com.vallenix.tutor.legacy.common.base.broadcast.DialogIntent;
import com.vallenix.tutor.legacy.common.imgactivity.dialog.ImageDialogs;
import com.vallenix.tutor.legacy.common.imgactivity.ui.TouchImageView;
import com.vallenix.tutor.legacy.common.network.exception.ApiException;
import com.vallenix.tutor.legacy.common.network.exception.HttpStatusException;
import com.vallenix.tutor.legacy.common.network.util.HttpUtils;
import com.vallenix.tutor.legacy.common.progress.BaseProgressDialog;
import com.vallenix.tutor.legacy.question.api.GetImageApi;
import com.vallenix.tutor.legacy.question.base.BaseActivity;
import com.vallenix.tutor.legacy.question.cache.MemoryImageCache;
import com.vallenix.tutor.legacy.question.storage.ImageStorage;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.log.LogUtil;
import com.zensazo.android.common.ui.AppContext;
import com.zensazo.android.common.ui.Toaster;

import java.io.IOException;

public class ImageActivity extends BaseActivity
{
    /**
     * Wall-clock milliseconds of the latest onResume, which is the start of the visible interval
     * that onPause and finish add to lifeTime.
     */
    private long resumeTime;
    /**
     * Total visible milliseconds so far; it is kept across recreation under "life_time" and sent
     * back to the caller.
     */
    private long lifeTime;
    TouchImageView imageView;
    private TextView saveButton;
    protected View coverView;
    String imageUrl;
    /**
     * Set from the "savable" extra; the save button appears only when this is true and an image
     * has been displayed.
     */
    private boolean savable;

    /**
     * Loading dialog shown while GetImageApi runs; its class also identifies it when a
     * DIALOG_CANCELED broadcast arrives.
     */
    public static class LoadingProgress extends BaseProgressDialog
    {
        @Override
        protected final String getMessage()
        {
            return ResourceUtils.getString(R.string.tutor_legacy_loading_image);
        }
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.tutor_legacy_activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.coverView = findViewById(R.id.tutor_image_cover);
        this.imageView = (TouchImageView)findViewById(R.id.tutor_view_touch_image);
        this.saveButton = (TextView)findViewById(R.id.tutor_text_save);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.imageUrl = this.getIntent().getStringExtra("url");

        // A value of 0, which is also the default when the extra is missing, leaves the layout's
        // own cover background untouched.
        int coverColor = this.getIntent().getIntExtra("cover_color", 0);
        if (coverColor != 0)
        {
            this.coverView.setBackgroundColor(coverColor);
        }

        // Unless the caller passes rotatable=true, the screen is locked to portrait.
        if (!this.getIntent().getBooleanExtra("rotatable", false))
        {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.savable = this.getIntent().getBooleanExtra("savable", false);

        // Restores the time already accumulated, so the reported total covers every instance
        // across recreation.
        if (savedInstanceState != null)
        {
            lifeTime = savedInstanceState.getLong("life_time", 0);
        }

        this.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                ImageActivity.this.onBackPressed();
            }
        });

        // Saving works only from the in-memory cache; if the bitmap is not there, the failure
        // toast is shown straight away.
        this.saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                Bitmap bitmap = MemoryImageCache.getInstance().get(ImageActivity.this.imageUrl);
                if (bitmap != null)
                {
                    ImageActivity.this.getDialogManager().show(ImageDialogs.SavingDialog.class, null);
                    Cursor cursor = null;
                    try
                    {
                        // Inserts the bitmap into the media store; the returned content URI string
                        // is then queried, and column 1 of the row is handed to the media scanner.
                        String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        Toaster.show("已保存到手机相册");

                        Uri uri = Uri.parse(imagePath);
                        cursor = ImageActivity.this.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst())
                        {
                            String[] data  = {cursor.getString(1)};
                            MediaScannerConnection.scanFile(ImageActivity.this, data, null, null);
                        }
                        // Returning here skips the failure toast below, while the finally block
                        // still dismisses the saving dialog and closes the cursor; any exception
                        // instead falls through to that toast.
                        return;
                    }
                    catch (Exception e)
                    {
                        LogUtil.error("ImageUtils", "insertImage failed", e);
                    }
                    finally
                    {
                        ImageActivity.this.getDialogManager().dismiss(ImageDialogs.SavingDialog.class);
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                }

                Toaster.show("保存失败");
            }
        });

        // The listeners are set before this check; without a URL the activity closes at once, and
        // finish still reports life_time.
        if (this.imageUrl == null)
        {
            finish();
            return;
        }

        Bitmap bitmap = MemoryImageCache.getInstance().get(this.imageUrl);
        if (bitmap == null)
        {
            // Cache miss: the image is downloaded under a progress dialog, and cancelling that
            // dialog closes the activity through onBroadcast.
            this.dialogManager.show(LoadingProgress.class, null);

            new GetImageApi(this.imageUrl)
            {
                @Override
                protected final void onSuccess(Object obj)
                {
                    Bitmap bitmap = (Bitmap)obj;
                    // A successful call that yields no bitmap is handled like a server failure: it
                    // logs, shows a toast and closes.
                    if (bitmap == null)
                    {
                        LogUtil.error(this.getName(), "GetImageApi null, url=" + ImageActivity.this.imageUrl);
                        Toaster.show(R.string.tutor_legacy_load_failed_server_error);
                        ImageActivity.this.finish();
                        return;
                    }

                    ImageActivity.this.imageView.setImageBitmap(bitmap);
                    // Caching the bitmap here is what lets the save button find it later.
                    MemoryImageCache.getInstance().put(ImageActivity.this.imageUrl, bitmap);
                    ImageActivity.this.showSaveButton();

                    try
                    {
                        ImageActivity.this.getQuestionDelegate();
                        // Persisting to ImageStorage is best-effort; an IOException is only logged
                        // and the image stays on screen.
                        ImageStorage.getInstance().save(ImageActivity.this.imageUrl, bitmap);
                    }
                    catch (IOException e)
                    {
                        LogUtil.error(this.getName(), "", e);
                    }
                }

                @Override
                protected final void onFailed(ApiException e)
                {
                    LogUtil.error(this.getName(), "GetImageApi failed, url=" + ImageActivity.this.imageUrl, e);
                    Toaster.show(R.string.tutor_legacy_load_failed_server_error);
                    ImageActivity.this.finish();
                }

                @Override
                protected final boolean onHttpStatusException(HttpStatusException networkFailure)
                {
                    // A 404 gets its own not-exists message and is marked handled by returning
                    // true; any other status goes to the default handling.
                    if (HttpUtils.getStatusCode(networkFailure) == 404)
                    {
                        AppContext.getInstance();
                        Toaster.show(AppContext.getContext().getString(R.string.tutor_legacy_error_image_not_exists));
                        ImageActivity.this.finish();
                        return true;
                    }
                    return super.onHttpStatusException(networkFailure);
                }

                @Override
                protected final void onFinish()
                {
                    // Runs after success or failure, so the loading dialog is dismissed once the
                    // request ends.
                    ImageActivity.this.dialogManager.dismiss(LoadingProgress.class);
                }
            }.call(this);
        }
        else
        {
            this.imageView.setImageBitmap(bitmap);
            this.showSaveButton();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("life_time", this.lifeTime);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        this.lifeTime += System.currentTimeMillis() - this.resumeTime;
    }

    final void showSaveButton()
    {
        if (this.savable)
        {
            this.saveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish()
    {
        Intent intent = new Intent();
        // Adds the current visible interval before reporting; the total is returned with RESULT_OK
        // whatever the reason for closing.
        this.lifeTime += System.currentTimeMillis() - this.resumeTime;
        intent.putExtra("life_time", this.lifeTime);
        this.setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public final BroadcastConfig createBroadcastConfig()
    {
        // Subscribes to the dialog-cancel broadcasts that onBroadcast handles.
        return super.createBroadcastConfig().addConfig("DIALOG_CANCELED", this);
    }

    @Override
    public final void onBroadcast(Intent intent)
    {
        if (intent.getAction().equals("DIALOG_CANCELED"))
        {
            DialogIntent eventDialog = new DialogIntent(intent);
            // Only a cancelled loading dialog of this activity closes it; other cancel events are
            // consumed here and not passed to super.
            if (eventDialog.match(this, LoadingProgress.class))
            {
                finish();
            }
            return;
        }

        super.onBroadcast(intent);
    }
}
