package com.bramenia.tutor.module.imageviewer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.module.imageviewer.R;

public class PickImageItemView extends FrameLayout {
    private String boundUrl;
    private ImageView imageView;
    private CheckBox checkBox;
    private View coverView;

    public PickImageItemView(Context context) {
        this(context, null);
    }

    public PickImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.tutor_adapter_pick_image_item, this);
        imageView = findViewById(R.id.tutor_image);
        checkBox = findViewById(R.id.tutor_checkbox);
        coverView = findViewById(R.id.tutor_cover);
    }

    /**
     * Reloads the image only when the URL changes, which avoids flicker when a recycled view is
     * bound again.
     */
    public void bind(String pickImageUrl, boolean checked, boolean showCover) {
        if (StringUtils.isBlank(boundUrl) || !boundUrl.equals(pickImageUrl)) {
            boundUrl = pickImageUrl;
            // Uses the layout width as the load size, so layout params must be set before bind is
            // called.
            ImageLoader.loadImage(pickImageUrl, imageView, getLayoutParams().width, null,
                    R.drawable.tutor_default_icon);
        }
        checkBox.setChecked(checked);
        // The cover only dims unchecked items, and only while showCover is true.
        coverView.setVisibility(showCover && !checked ? VISIBLE : GONE);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public boolean isCoverVisible() {
        return coverView.getVisibility() == VISIBLE;
    }

    /** Whether the item is picked now (the checkbox flips before the click is handled). */
    public boolean isPicked() {
        return isChecked();
    }

    /**
     * Whether this tap went over the limit: the cover dims the unpicked items only once the limit
     * is reached, so a covered item that has just been checked is one too many.
     */
    public boolean isPickLimitReached() {
        return isChecked() && isCoverVisible();
    }
}
