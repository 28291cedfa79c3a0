/*
 * Base class for one labeled section of a solution: a title TextView above a content view whose
 * layout and data binding each subclass supplies. init inflates the shared section frame, then
 * inflates the subclass's content layout and appends it below the frame. setSection sets the title
 * before handing the data to bindContent. Theme and course lookups are shared here for all
 * subclasses.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.activity.base.BaseCourseActivity;

/**
 * 解题分析中一些板块的视图。
 * 
 * @param <ContentView> 板块内容视图类型
 * @param <Data> 板块内容数据类型
 */
public abstract class SolutionSectionView<ContentView extends View, Data> extends FbLinearLayout {
    /**
     * Null until init runs; subclasses cast it and use it in their own methods.
     */
    protected ContentView content;
    private TextView label;

    public SolutionSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionView(Context context) {
        super(context);
    }

    /**
     * 板块内容视图类型有关的layout id。
     * 
     * @return int.
     */
    protected abstract int getContentLayoutId();

    /**
     * 需要子类模板方法，将内容数据填充到子类视图的方法。
     * 
     * @param content Subclass View.
     * @param data 子类视图需要的数据。
     */
    protected abstract void bindContent(ContentView content, Data data);

    /**
     * 当前课程的ID，不在课程页面时为0。
     * 
     * @return int.
     */
    protected int getCourseId() {
        // Returns 0 whenever the view's context is not a BaseCourseActivity.
        return getContext() instanceof BaseCourseActivity ? ((BaseCourseActivity) getContext()).courseId : 0;
    }

    /** {@inheritDoc} */
    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);

        // Attached to this view so the frame's label is already in place when the content view is
        // added after it.
        inflater.inflate(TutorResources.layout.tutor_view_solution_section, this, true);
        setOrientation(VERTICAL);

        label = (TextView) findViewById(TutorResources.id.tutor_label_solution);
        // Inflated with attachToRoot set to false, so the view is not added yet. addView then
        // places it last, with full width and wrapping height.
        content = (ContentView) inflater.inflate(getContentLayoutId(), this, false);
        addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置板块的标题和内容。
     * 
     * @param name Section name.
     * @param data 填充到子类视图的数据。
     */
    public final void setSection(String name, Data data) {
        // Requires init to have run, because label and content are both null before that.
        label.setText(name);
        bindContent(content, data);
    }

    /**
     * 板块的内容视图。
     * 
     * @return ContentView.
     */
    public ContentView getContentView() {
        return content;
    }

    /**
     * 应用主题颜色。
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        // Only the label is themed here; any theming of the content view is left to the subclass.
        getThemePlugin().applyTextColor(label, TutorResources.color.tutor_text_solution_section_label);
    }
}
