/*
 * Transparent progress overlay: in its initAttrs override it inflates the legacy progress layout
 * into itself, keeps the message TextView and clears its own background. All three constructors go
 * through FbRelativeLayout, which calls initAttrs.
 */
package com.vallenix.tutor.legacy.common.base.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.layout.FbRelativeLayout;
import com.bramenia.android.legacy.res.LegacyResources;

class TransparentProgressView extends FbRelativeLayout {
    private TextView messageView;

    public TransparentProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TransparentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransparentProgressView(Context context) {
        super(context);
    }


    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(LegacyResources.LayoutResources.tutor_legacy_view_transparent_progress, this);
        messageView = (TextView) findViewById(LegacyResources.IdResources.tutor_tv_dialog_msg);
        // 0x0 is a fully transparent ARGB colour, so only the inflated content shows.
        setBackgroundColor(0x0);
    }


}
