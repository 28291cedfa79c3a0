/*
 * Builds a vertical section made of a themed label above a content view that each subclass
 * supplies. Inflation first attaches the shared label layout, then inflates the subclass layout
 * named by getContentLayoutId and appends it below. setSectionData fills both parts in one call,
 * delegating the content to the subclass through bindContent. applyTheme recolours the label after
 * the base theme pass.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;

/**
 * ContentView is the type of the subclass layout's root view, and Data is the type of value that
 * bindContent receives.
 */
public abstract class SolutionSectionView<ContentView extends View, Data> extends FbLinearLayout
{
    protected ContentView contentView;
    private TextView labelView;

    public SolutionSectionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SolutionSectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SolutionSectionView(Context context)
    {
        super(context);
    }
    
    /**
     * Final, so every subclass gets the same label-then-content structure and can only change it
     * through the two abstract methods.
     */
    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.initAttrs(context, inflater, attrs);

        // Attached to this view immediately, so the label can be looked up with findViewById on
        // the next lines.
        inflater.inflate(com.bramenia.android.tutor.legacy.R.layout.tutor_legacy_view_solution_section, this, true);

        setOrientation(VERTICAL);

        labelView = (TextView) findViewById(com.bramenia.android.tutor.legacy.R.id.tutor_label_solution);
        
        // Inflated with attachToRoot false, so inflate returns the layout root itself for the
        // unchecked cast to ContentView rather than this parent.
        contentView = (ContentView) inflater.inflate(getContentLayoutId(), this, false);
        // Explicit params stretch the content to full width and wrap its height, whatever the
        // inflated root declares.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);
    }

    protected abstract int getContentLayoutId();
    
    protected abstract void bindContent(ContentView contentView, Data data);
    
    /**
     * The label is set before the content is bound, and both require initAttrs to have run first.
     */
    public final void setSectionData(String label, Data data)
    {
        labelView.setText(label);
        bindContent(contentView, data);
    }

    public ContentView getContentView()
    {
        return contentView;
    }

    /**
     * Runs the base theme pass, then gives the label its section-label colour.
     */
    @Override
    public final void applyTheme()
    {
        super.applyTheme();

        getThemePlugin().setTextColor(
                labelView,
                com.bramenia.android.tutor.legacy.R.color.tutor_legacy_text_solution_section_label
        );
    }

}
