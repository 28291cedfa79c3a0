/*
 * Wraps a UniUbbView for material content inside a container inflated from a layout. The view is
 * exposed for setting content and for linking a ScrollView. Text size changes are passed down to
 * the container's children.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallenix.tutor.legacy.common.ubb.view.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.ubb.UniUbbView;
import com.bramenia.android.tutor.res.R;

public class MaterialPanel extends FbLinearLayout implements UbbTextSizeable {
    private ViewGroup container;
    UniUbbView ubbView;

    public MaterialPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaterialPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialPanel(Context context) {
        super(context);
    }

    @Override // com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_material_panel, this);
        this.container = (ViewGroup) findViewById(R.id.tutor_container_material);
        this.ubbView = (UniUbbView) findViewById(R.id.tutor_ubb_material);
        this.ubbView.setInMaterial();
    }

    /**
     * initAttrs must have run first, since ubbView is assigned there.
     */
    public void setScrollView(ScrollView scrollView) {
        this.ubbView.setScrollView(scrollView);
    }

    public UniUbbView getMaterialView() {
        return this.ubbView;
    }

    @Override // com.vallenix.tutor.legacy.common.ubb.view.UbbTextSizeable
    public final void applyTextSize(int viewTextSizeType) {
        // A null container leaves nothing to update. Otherwise only direct children of the
        // container that implement UbbTextSizeable receive the new size, and other children are
        // skipped.
        if (this.container != null) {
            for (int index = 0; index < this.container.getChildCount(); index++) {
                View child = this.container.getChildAt(index);
                if (child instanceof UbbTextSizeable) {
                    ((UbbTextSizeable) child).applyTextSize(viewTextSizeType);
                }
            }
        }
    }
}
