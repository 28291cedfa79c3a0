/*
 * Renders a question's material text in a UBB view, with a material label placed in front of the
 * text. init inflates the material layout, injects the @ViewId fields and calls setInAboveWrapper
 * on the UBB view. bindMaterial then converts the material content, puts the label after any
 * leading markup tags and renders the result, with a click adapter keyed by case and material id.
 * Text-size changes go to each child of the material container that listens for them.
 */
package com.bramenia.android.common.assignment.ui.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.data.question.Material;
import com.bramenia.android.common.assignment.data.question.Question;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.adapter.ClickAdapter;
import com.zensazo.android.common.ubb.tag.StringTable;
import com.zensazo.android.common.ubb.util.UbbUtils;
import com.zensazo.android.common.ubb.view.UbbView;
import com.zensazo.android.common.util.StringUtils;

public class MaterialPanel extends YtkLinearLayout implements UbbViewListener {

    @ViewId(resName = "container_material")
    protected ViewGroup containerMaterial;
    @ViewId(resName = "ubb_material")
    protected UbbView ubbMaterial;

    public MaterialPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaterialPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialPanel(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater,
                                 AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_material_panel, this);
        ViewInjector.inject(this, this);
        // This runs after injection, because ubbMaterial is null until ViewInjector has filled it.
        ubbMaterial.setInAboveWrapper();
    }

    public void setScrollView(ScrollView scrollView) {
        ubbMaterial.setScrollView(scrollView);
    }

    public final void bindMaterial(long caseId, Question question) {
        Material material = question.getMaterial();

        String content = UbbUtils.toUbb(material.getContent());
        // Empty content gets no label and is passed to render unchanged.
        if(!StringUtils.isEmpty(content)) {
            // insert the material label after any leading tags
            int pos = 0;
            String startTag = StringTable.getStartTag(11);
            String endTag = StringTable.getEndTag(11);
            // Skips any run of the start and end tags that StringTable returns for 11, in any
            // order, so pos stops at the first character that is neither. If the content is the
            // start tag twice and then body text, pos stops just past the second tag and the label
            // goes right before the body.
            while(pos < content.length()) {
                String s = content.substring(pos);
                if(s.startsWith(startTag)) {
                    pos += startTag.length();
                } else if(s.startsWith(endTag)) {
                    pos += endTag.length();
                } else {
                    break;
                }
            }
            // If the content is nothing but these tags, pos reaches the end and no label is added.
            if(pos < content.length()) {
                content = content.substring(0, pos) + "(材料) " + content.substring(pos);
            }
        }
        ClickAdapter.attach(ubbMaterial, caseId, material.getId());
        ubbMaterial.render(material.getId(), content);
    }

    public UbbView getMaterialView() {
        return this.ubbMaterial;
    }

    public ViewGroup getContainerMaterial() {
        return containerMaterial;
    }

    @Override
    public final void onTextSizeChanged(int sizeLevel) {
        if (containerMaterial != null) {
            for (int i = 0; i < containerMaterial.getChildCount(); i++) {
                View view = containerMaterial.getChildAt(i);
                // Only children that implement UbbViewListener receive the new size level; other
                // children are skipped.
                if (view instanceof UbbViewListener) {
                    ((UbbViewListener) view).onTextSizeChanged(sizeLevel);
                }
            }
        }
    }
}
