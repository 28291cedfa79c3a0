/*
 * Scrollable material body shown inside MaterialWrapper: it inflates its layout, keeps the
 * container and the UBB view it finds there, and passes font-size changes on to resizable
 * children. The wrapper reaches the UBB view through getMaterialView and hands in the scroll view
 * that hosts the panel.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.ui.UniUbbView;

public class MaterialPanel extends FbLinearLayout implements ITextResizable {

    private ViewGroup container;

    UniUbbView ubbView;

    public MaterialPanel(Context context) {
        super(context);
    }

    public MaterialPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.init(context, layoutInflater, attrs);
        layoutInflater.inflate(TutorResources.layout.tutor_view_material_panel, this);
        container = (ViewGroup) findViewById(TutorResources.id.tutor_container_material);
        ubbView = (UniUbbView) findViewById(TutorResources.id.tutor_ubb_material);
        // The UBB view is marked as material content as soon as it is found, so later loads render
        // in that mode.
        ubbView.setInMaterial();
    }

    public void setScrollView(ScrollView scrollView) {
        ubbView.setScrollView(scrollView);
    }

    public UniUbbView getMaterialView() {
        return ubbView;
    }

    @Override
    public void adjustFontSize(int increase) {
        // Guards a call that arrives before init has found the container; nothing is resized then.
        if (container == null) {
            return;
        }
        // Only direct children are visited; a child implementing ITextResizable passes the change
        // further down itself, and other children are skipped.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof ITextResizable) {
                ((ITextResizable) view).adjustFontSize(increase);
            }
        }
    }
}
