/*
 * Layout-backed view that shows a gallery item's image in an AsyncImageView with an uploaded-state
 * icon. init inflates the layout into this view, fills the @ViewId fields by resource name and
 * wires the image's click listener. It also starts a fresh item with status NONE and the uploaded
 * icon shown. The constructor then makes the image clickable, relying on asyncImage having been
 * set by then.
 */
package com.zensazo.android.common.imgactivity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zensazo.android.common.asyncimage.AsyncImageView;
import com.zensazo.android.common.imgactivity.ImgActivityResources;
import com.zensazo.android.common.imgactivity.data.GalleryItem;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;

/**
 * View displaying a gallery item's image, with an icon for the uploaded state.
 */
public class UploadImageView extends UploadImageBaseView {

    @ViewId(resName = "image_uploaded")
    private ImageView uploadedIcon;

    @ViewId(resName = "async_image")
    protected AsyncImageView asyncImage;



    public UploadImageView(Context context) {
        super(context);

        this.asyncImage.setClickable(true);
    }

    @Override
    protected final void init(Context context, LayoutInflater li, AttributeSet l) {
        super.init(context, li, l);
        li.inflate(ImgActivityResources.layout.imgactivity_view_upload_image, this, true);
        // Must run before the annotated fields are used, since injection is what fills them.
        ViewInjector.inject(this, this);

        this.asyncImage.setOnClickListener(new ImageClickListener(this));
        this.asyncImage.setAdjustViewBounds(true);
        this.asyncImage.setThemeEnable(false, true);

        item = new GalleryItem();
        item.setStatus(GalleryItem.Status.NONE);

        item.setShowUploadedIcon(true);
    }

    /**
     * Returns the async image view, typed as ImageView.
     */
    public ImageView getImageView() {
        return this.asyncImage;
    }

    public void setImageLoadedCallback(AsyncImageView.ImageLoadedCallback callback) {
        asyncImage.setImageLoadedCallback(callback);
    }

    public void setShowUploadedIcon(boolean show) {
        item.setShowUploadedIcon(show);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyImageResource(this.uploadedIcon,
                ImgActivityResources.drawable.imgactivity_icon_upload_success);
    }
}
