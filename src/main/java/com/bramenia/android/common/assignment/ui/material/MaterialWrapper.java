/*
 * Hosts a MaterialPanel inside the scrollable, resizable container provided by ContentDragWrapper
 * and binds material into it. The panel is created on the first bind, added to the inherited
 * scroll view and handed that same scroll view. bind also records the material id, which
 * setContentSize uses to find the correction popup handler. When the width changes, it goes to the
 * shared select and correction popup handlers and any open popup is dismissed.
 */
package com.bramenia.android.common.assignment.ui.material;

import android.content.Context;
import android.util.AttributeSet;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.data.question.Question;
import com.bramenia.android.common.assignment.ui.ContentDragWrapper;
import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.popup.PopupManager;
import com.zensazo.android.common.ubb.popup.UbbPopupHandlerPool;
import com.zensazo.android.common.ubb.view.UbbScrollView;
import com.zensazo.android.common.ubb.view.UbbView;

public class MaterialWrapper extends ContentDragWrapper<MaterialPanel>
        implements UbbViewListener {
    public MaterialWrapper(Context context) {
        super(context);
    }

    public MaterialWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stays -1 until bind runs, so a setContentSize call before any bind asks for the correction
     * handler of id -1.
     */
    private int materialId = -1;

    public int getMaterialId() {
        return this.materialId;
    }

    public UbbScrollView getMaterialScroll() {
        return getContentScrollView();
    }

    public final void bind(long caseId, Question question) {
        // Creating the panel here means callers do not have to build it first; later binds reuse
        // the same panel.
        contentPanel = getOrCreateContentPanel();
        contentPanel.bindMaterial(caseId, question);
        this.materialId = question.getMaterial().getId();
    }

    @Override
    protected void setContentSize(int width) {
        super.setContentSize(width);
        UbbPopupHandlerPool.getSelectHandler(getContext()).setContentSize(width);
        UbbPopupHandlerPool.getCorrectionHandler(getContext(), this.materialId).setContentSize(width);
        // Any popup shown through PopupManager is closed whenever the content width changes.
        PopupManager.getInstance().dismiss();
    }

    public UbbView getUbbView() {
        return contentPanel.getMaterialView();
    }

    @Override
    protected MaterialPanel getOrCreateContentPanel() {
        if (contentPanel == null) {
            contentPanel = new MaterialPanel(getContext());
            scrollContent.addView(contentPanel);
            contentPanel.setScrollView(scrollContent);
        }
        return contentPanel;
    }

    @Override
    protected int getInitMinContentSize() {
        // Portrait returns the material minimum-height dimension and landscape the material width
        // dimension, both converted to pixels.
        return DisplayUtils.getDimensionPixelSize(DisplayUtils.isPortrait(getContext())
                ? AssignmentResources.dimen.tutor_assignment_material_min_height
                : AssignmentResources.dimen.tutor_assignment_material_width_in_landscape);
    }

    @Override
    public final void onTextSizeChanged(int sizeLevel) {
        if (contentPanel != null) {
            // Before the first bind there is no panel, so a size change is simply ignored.
            contentPanel.onTextSizeChanged(sizeLevel);
        }
    }

    public abstract static class Base extends ContentDragWrapper.DragSizeCallback {
    }
}
