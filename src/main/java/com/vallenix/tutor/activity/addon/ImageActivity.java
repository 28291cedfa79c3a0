/*
 * Shows one image full screen, taken from the cached bitmap for the url extra or loaded by a
 * request while a loading dialog is shown, and can offer a save button. Intent extras set the
 * cover color, whether rotation is allowed and whether saving is offered. Time spent visible is
 * summed between onResume and onPause and kept across recreation through the saved state. It is
 * returned as the life_time result extra when the activity finishes. Cancelling the loading dialog
 * ends the activity.
 */
package com.vallenix.tutor.activity.addon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogCancelIntent;
import com.vallenix.android.tutorcommon.ui.TouchImageView;
import com.vallenix.android.tutorcommon.util.ImageUtils;
import com.vallenix.tutor.TutorResIds;
import com.vallenix.tutor.activity.base.BaseActivity;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.datasource.TextBitmapCache;
import com.vallenix.tutor.module.dialog.ProgressDialogFragment;

public class ImageActivity extends BaseActivity {
    protected View coverView;
    TouchImageView imageView;
    private TextView saveTextV;
    private boolean savable;
    String url;

    // Saves the cached bitmap of the shown url into the album.
    static void saveCurrentImage(ImageActivity activity) {
        ImageUtils.saveImageToAlbum(activity, TextBitmapCache.getInstance().getBitmapIfExist(activity.url));
    }

    public static class LoadingDialog extends ProgressDialogFragment {
        @Override
        protected String getMessage() {
            return ResourceUtils.getString(R.string.tutor_loading_image);
        }
    }

    @Override
    protected int getLayoutId() {
        return TutorResIds.layout.tutor_activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.coverView = findViewById(TutorResIds.id.tutor_image_cover);
        this.imageView = (TouchImageView) findViewById(TutorResIds.id.tutor_view_touch_image);
        this.saveTextV = (TextView) findViewById(TutorResIds.id.tutor_text_save);
        getWindow().addFlags(1024);
        this.url = getIntent().getStringExtra("url");
        int coverColor = getIntent().getIntExtra("cover_color", 0);
        // A cover_color of 0, which is also the default when the extra is absent, leaves the
        // layout's own background unchanged.
        if (coverColor != 0) {
            this.coverView.setBackgroundColor(coverColor);
        }
        // The orientation is fixed unless the caller passes rotatable=true.
        if (!getIntent().getBooleanExtra("rotatable", false)) {
            setRequestedOrientation(1);
        }
        this.savable = getIntent().getBooleanExtra("savable", false);
        // Restores the running total so a recreated activity keeps adding to the time already
        // counted.
        if (savedInstanceState != null) {
            this.lifeTime = savedInstanceState.getLong("life_time", 0);
        }
        this.imageView.setOnClickListener(new ImageClickListener(this));
        this.saveTextV.setOnClickListener(new SaveClickListener(this));
        // The listeners are set before this check. With no url there is nothing to show, so the
        // activity closes at once and no dialog or request starts.
        if (this.url == null) {
            finish();
            return;
        }
        // On a cache hit the bitmap is shown immediately with no dialog or request. Only a miss
        // opens LoadingDialog and starts an ImageLoadRequest for the url.
        Bitmap bitmap = TextBitmapCache.getInstance().getBitmapIfExist(this.url);
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            showSaveButton();
            return;
        }
        this.mContextDelegate.showDialog(LoadingDialog.class);
        new ImageLoadRequest(this, this.url).call(this);
    }

    final void showSaveButton() {
        // The button appears only when the caller passed savable=true. The cache-hit path in
        // onCreate calls this right after the bitmap is set.
        if (this.savable) {
            this.saveTextV.setVisibility(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("life_time", this.lifeTime);
    }

    private long lifeTime;
    private long resumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        this.resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adds the span since the last onResume to the running total, so time spent paused is
        // never counted.
        this.lifeTime += System.currentTimeMillis() - this.resumeTime;
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Adds the span since the last resume, then returns the whole total to the caller under
        // life_time.
        this.lifeTime += System.currentTimeMillis() - this.resumeTime;
        data.putExtra("life_time", this.lifeTime);
        setResult(-1, data);
        super.finish();
    }

    @Override
    public BroadcastConfig onCreateBroadcastConfig() {
        return super.onCreateBroadcastConfig().addConfig("DIALOG_CANCELED", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            // Only a cancel of this activity's own LoadingDialog closes it. Other dialog cancels
            // are ignored, and every other action goes to the base class.
            if (new DialogCancelIntent(intent).match(this, LoadingDialog.class)) {
                finish();
            }
        } else {
            super.onBroadcast(intent);
        }
    }
}
