/*
 * An EditText that blocks long-press selection, the copy and paste action menu, and the cursor
 * insertion handle. Every constructor turns selection off, and setSuggestionsEnabled(true) turns
 * long-press and the default selection menu back on. The same flag is what TextView reads through
 * isSuggestionsEnabled. While suggestions stay off, each touch down clears a private flag on
 * TextView's internal editor to hide the insertion handle.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class NoCopyPasteEditText extends EditText {
    public NoCopyPasteEditText(Context context) {
        super(context);
        disableSelection();
    }

    public NoCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableSelection();
    }

    public NoCopyPasteEditText(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        disableSelection();
    }

    private void disableSelection() {
        setSelectionEnabled(false);
    }
    
    private void setSelectionEnabled(boolean enabled) {
        setLongClickable(enabled);
        // A null callback restores the default selection menu; the blocking callback refuses to
        // create any action mode.
        setCustomSelectionActionModeCallback(enabled ? null : selectionCallback);
    }


    private boolean suggestionsEnabled = false;

    @Override
    public boolean isSuggestionsEnabled() {
        return suggestionsEnabled;
    }

    public void setSuggestionsEnabled(boolean suggestionsEnabled) {
        this.suggestionsEnabled = suggestionsEnabled;
        setSelectionEnabled(suggestionsEnabled);
    }
    

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs on every press, before the superclass handles the touch, so the flag is
        // cleared before that touch is processed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!suggestionsEnabled) {
                disableInsertionController();
            }
        }
        return super.onTouchEvent(event);
    }

    // Hides the cursor insertion handle by clearing the Editor's private flag via reflection.
    private void disableInsertionController() {
        // If either private field cannot be found or set, the exception is swallowed and the
        // editor keeps whatever state the framework gave it.
        try {
            Field mEditorFile = TextView.class.getDeclaredField("mEditor");
            mEditorFile.setAccessible(true);
            Object mEditor = mEditorFile.get(this);
            Field mInsertionControllerEnableFile = Class.forName("android.widget.Editor")
                    .getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnableFile.setAccessible(true);
            mInsertionControllerEnableFile.set(mEditor, false);
        } catch (Exception e) {
        }
    }

    private final ActionMode.Callback selectionCallback = new ActionMode.Callback() {
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }
    };
}
