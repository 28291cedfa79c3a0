/*
 * Builds the scratch-pad toolbar. init inflates its layout and runs the annotation injector, then
 * looks up the back, clear, undo and redo buttons and wires each one to its listener.
 * setButtonStates is the only input from outside: it turns a history size and position into
 * enabled flags. applyTheme paints the grey background and the three action drawables.
 */
package com.vallenix.tutor.ui.question.scratch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.annotation.Injector;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.ui.listener.OnBackClickListener;
import com.vallenix.tutor.R;
import com.vallenix.tutor.constant.LayoutConstants;

public class ScratchBar extends FbLinearLayout implements IThemable
{
    private View backButton;
    private TextView emptyButton;
    private TextView undoButton;
    private TextView redoButton;
    /**
     * Package-private receiver typed by the abstract class at the end of this file, with one
     * method each for the clear, undo and redo actions.
     */
    ScratchBarCallback callback;
    
    
    public ScratchBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ScratchBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScratchBar(Context context)
    {
        super(context);
    }
    
    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        
        inflater.inflate(R.layout.tutor_view_scratch_bar, this);
        Injector.inject(this, this);
        
        // Replaces any padding set in XML: zero on three sides and the shared bar constant on the
        // right.
        this.setPadding(0, 0, LayoutConstants.BAR_PADDING_RIGHT, 0);
        
        backButton = findViewById(R.id.tutor_text_back);
        emptyButton = (TextView)findViewById(R.id.tutor_text_empty);
        undoButton = (TextView)findViewById(R.id.tutor_text_undo);
        redoButton = (TextView)findViewById(R.id.tutor_text_redo);
        
        // The back button's listener is built from the context, while the other three listeners
        // each receive this bar itself.
        backButton.setOnClickListener(new OnBackClickListener(this.getContext()));
        emptyButton.setOnClickListener(new ScratchBarEmptyListener(this));
        undoButton.setOnClickListener(new ScratchBarUndoListener(this));
        redoButton.setOnClickListener(new ScratchBarRedoListener(this));
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(this, R.color.tutor_background_grey);
        getThemePlugin().applyBackgroundDrawable(emptyButton, R.drawable.tutor_selector_bar_item_remove);
        getThemePlugin().applyBackgroundDrawable(redoButton, R.drawable.tutor_selector_bar_item_redo);
        getThemePlugin().applyBackgroundDrawable(undoButton, R.drawable.tutor_selector_bar_item_undo);
    }
    
    /**
     * Takes size and currentIndex as a count and a position within it. Undo needs something before
     * the index, and redo needs something at or after it. Clear also needs the board not to be
     * cleared already. Example: size 3, index 3, not cleared enables clear and undo but not redo;
     * index 0 disables clear and undo.
     */
    public final void setButtonStates(int size, int currentIndex, boolean cleared)
    {
        emptyButton.setEnabled(currentIndex> 0 && !cleared);
        undoButton.setEnabled(currentIndex> 0);
        redoButton.setEnabled(currentIndex< size);
    }
    
    public abstract static class ScratchBarCallback
    {
        public abstract void onEmpty();
        public abstract void onUndo();
        public abstract void onRedo();
    }

}
