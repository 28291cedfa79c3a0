/*
 * Shows a list of image URLs as long images that can each be tapped to open a preview. getView
 * creates a new LongImageView for every position and never reuses convertView. It attaches an
 * ImageClickListener whose ImageProvider covers the whole list and starts at that position, then
 * starts the load. After a successful load the view is widened to the screen width.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Callback;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory;
import com.bramenia.tutor.module.lessonoverview.LessonOverviewRes;
import com.bramenia.tutor.module.lessonoverview.overview.ui.LongImageView;

import java.util.List;

public class LessonIntroImageAdapter extends BaseAdapter {
    BaseFragment fragment;
    private List<String> imageUrls;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    public LessonIntroImageAdapter(BaseFragment fragment, List<String> imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter shows nothing instead of failing.
        if (this.imageUrls == null) {
            return 0;
        }
        return this.imageUrls.size();
    }

    /**
     * There is no bounds or null check, so only pass an index below getCount().
     */
    public String getImageUrl(int index) {
        return this.imageUrls.get(index);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        // -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle these views.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url = getImageUrl(position);
        // The provider gets the full URL list and the tapped position, so the preview can page
        // from there. The other arguments are passed as they stand.
        ImageProvider imageProvider = MediatorImageViewerFactory.ImagePreviewLauncher.createImageProvider(this.imageUrls, true, position, 1024, -1);
        return createImageView(url, imageProvider);
    }

    private View createImageView(String url, ImageProvider imageProvider) {
        // Before loading, the URL goes through buildImageUrl with -1 for both size arguments.
        String url2 = ImageUploadHelper.buildImageUrl(url, -1, -1);
        final LongImageView imageView = new LongImageView(this.fragment.getActivity());
        imageView.setBackgroundColor(ResourceUtils.getColor(LessonOverviewRes.color.tutor_color_std_White_01));
        imageView.setOnClickListener(new ImageClickListener(this, imageProvider));
        // The width is set only after a successful load, and only if the view already has layout
        // params. Assigning the params again makes the view request a new layout.
        imageView.setCallback(new Callback.EmptyCallback() {
            @Override // com.squareup.picasso.Callback.EmptyCallback, com.squareup.picasso.Callback
            public void onSuccess() {
                if (imageView.getLayoutParams() == null) {
                    return;
                }
                imageView.getLayoutParams().width = ScreenUtils.getScreenWidth();
                imageView.setLayoutParams(imageView.getLayoutParams());
            }
        });
        // The callback is attached before the load starts.
        ImageLoader.loadImage(url2, imageView, 0);
        return imageView;
    }
}
