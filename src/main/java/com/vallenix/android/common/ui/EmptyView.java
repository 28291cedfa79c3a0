/*
 * Placeholder for an empty screen, inflated from view_empty into this frame, showing either an
 * icon with a tip or the tip text alone. applyTheme picks the icon from the app flavor in
 * FbAppConfig and gives both text views the hint color.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.R;
import com.vallenix.android.common.ui.container.FbFrameLayout;

public class EmptyView extends FbFrameLayout {
    private ImageView emptyImage;
    private TextView emptyText;
    private ViewGroup emptyContainer;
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
        // Inflating with attachToRoot true puts the layout's views inside this frame, and the
        // findViewById calls below rely on that.
        inflater.inflate(R.layout.view_empty, this, true);
        emptyContainer = (ViewGroup) findViewById(R.id.container_empty);
        emptyImage = (ImageView) findViewById(R.id.image_empty);
        emptyText = (TextView) findViewById(R.id.text_empty_tip);
        emptyTextOnly = (TextView) findViewById(R.id.text_empty_tip_only);
    }

    public void renderTip(CharSequence tip, boolean isIcon) {
        // With isIcon true the icon container and its tip are shown and the text-only view is
        // hidden; otherwise the reverse happens, so exactly one is visible.
        if (isIcon) {
            emptyText.setText(tip);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyTextOnly.setVisibility(View.GONE);
        } else {
            emptyTextOnly.setText(tip);
            emptyContainer.setVisibility(View.GONE);
            emptyTextOnly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyImageResource(
                emptyImage,
                FbAppConfig.getInstance().isVallenix() ? R.drawable.icon_vallenix_empty
                        : R.drawable.icon_monkey_empty);
        getThemePlugin().applyTextColor(emptyText, R.color.text_hint);
        getThemePlugin().applyTextColor(emptyTextOnly, R.color.text_hint);
    }
}
