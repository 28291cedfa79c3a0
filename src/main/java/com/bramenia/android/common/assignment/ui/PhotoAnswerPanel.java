/*
 * Vertical panel showing a label and a container of answer photos. Its public fields for the
 * answer images, marking, comment panel and a loaded flag are filled by other code. initView
 * inflates the layout, injects the ViewId fields and registers a global layout listener on the
 * photo container. markingListener is built with a reference to this panel. applyTheme colours
 * only the label, and onUbbViewChanged does nothing.
 */
package com.bramenia.android.common.assignment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.comment.ui.CommentPanel;
import com.bramenia.android.common.assignment.data.AssignmentAnswer;
import com.bramenia.android.common.assignment.data.AssignmentMarking;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ubb.UbbViewListener;

import java.util.List;

public class PhotoAnswerPanel extends YtkLinearLayout implements UbbViewListener {
    @ViewId(resName = "answer_label")
    public TextView answerLabel;
    @ViewId(resName = "photo_container")
    public LinearLayout photoContainer;
    /**
     * It has no ViewId annotation, so the injector does not set it; it stays null until assigned
     * from outside.
     */
    public CommentPanel commentPanel;

    public List<AssignmentAnswer.AnswerImage> answerImages;
    public AssignmentMarking marking;

    /**
     * Starts false and nothing in this class changes it.
     */
    public boolean photoLoaded = false;

    /**
     * Field initializers run after the superclass constructor returns, so any code reached from
     * that constructor sees this field as null.
     */
    public CommentPanel.Listener markingListener = new PhotoMarkingListener(this);

    public PhotoAnswerPanel(Context context) {
        super(context);
    }

    public PhotoAnswerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoAnswerPanel(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_photo_answer_panel, this);
        ViewInjector.inject(this, this);
        // Needs photoContainer to be injected first, which is why it comes after
        // ViewInjector.inject. A new listener is added each time initView runs.
        photoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoContainerLayoutListener(this));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(answerLabel, AssignmentResources.color.tutor_mine_shaft);
    }

    @Override
    public final void onUbbViewChanged(int value) {
    }
}
