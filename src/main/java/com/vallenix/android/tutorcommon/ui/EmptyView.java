/*
 * Inflates the empty-page layout into itself and shows a tip in one of two forms: inside a
 * container with an image, or as text alone. applyTheme picks the empty image by the app-config
 * flag and gives both text views the hint color.
 */
package com.vallenix.android.tutorcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.FbAppConfig;
import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.ui.container.FbFrameLayout;

/**
 * 空页面视图.
 */
public class EmptyView extends FbFrameLayout {
    private ViewGroup emptyContainer;
    private ImageView emptyImage;
    private TextView emptyText;
    private TextView emptyTextOnly;

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // With attachToRoot true, the layout's views become children of this frame; the lookups
        // below must follow the inflate.
        inflater.inflate(R.layout.tutor_view_empty, this, true);
        emptyContainer = (ViewGroup) findViewById(R.id.tutor_container_empty);
        emptyImage = (ImageView) findViewById(R.id.tutor_image_empty);
        emptyText = (TextView) findViewById(R.id.tutor_text_empty_tip);
        emptyTextOnly = (TextView) findViewById(R.id.tutor_text_empty_tip_only);
    }

    public void renderTip(CharSequence text, boolean hasContent) {
        // True puts the text in the container beside the image and hides the text-only view; false
        // does the reverse.
        if (hasContent) {
            emptyText.setText(text);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyTextOnly.setVisibility(View.GONE);
        } else {
            this.emptyTextOnly.setText(text);
            emptyContainer.setVisibility(View.GONE);
            emptyTextOnly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyTheme() {
        // Chooses between two empty-page icons by the app configuration flag.
        getThemePlugin().applyImageResource(emptyImage, FbAppConfig.getInstance().isVallenix()
                ? R.drawable.tutor_icon_vallenix_empty: R.drawable.tutor_icon_monkey_empty);
        getThemePlugin().applyTextColor(emptyText, R.color.tutor_text_hint);
        getThemePlugin().applyTextColor(emptyTextOnly, R.color.tutor_text_hint);
    }
}
