/*
 * EditText that blocks copy and paste: the constructors turn off long-click and install a
 * selection callback that refuses to create the action menu. onTouchEvent turns off the editor's
 * insertion handle on each press, and isSuggestionsEnabled returns false so no suggestion popup
 * appears.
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

public class NoCopyPastEditText extends EditText {

    public NoCopyPastEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableCopyPaste();
    }

    public NoCopyPastEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableCopyPaste();
    }

    public NoCopyPastEditText(Context context) {
        super(context);
        disableCopyPaste();
    }
    /**
     * 禁止复制粘贴
     */
    private void disableCopyPaste() {
        setLongClickable(false);
        // Returning false from onCreateActionMode cancels the selection action mode, so no cut,
        // copy or paste menu is shown.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
    }
    public boolean onTouchEvent(MotionEvent event) {
        // The handle is turned off again on each touch because the editor may turn it back on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Turn off the editor's insertion handle through reflection
            try {
                // Reads private fields by name; if they are absent or inaccessible on this Android
                // version, the exception is swallowed and the touch is handled as usual.
                Field field = TextView.class.getDeclaredField("mEditor");
                field.setAccessible(true);
                Object editor = field.get(this);
                Class cls = Class.forName("android.widget.Editor");
                field = cls.getDeclaredField("mInsertionControllerEnabled");
                field.setAccessible(true);
                field.set(editor, Boolean.valueOf(false));
            } catch (Exception e) {
            }
        }
        // Always defers to the normal handling, so cursor placement and focus still work.
        return super.onTouchEvent(event);
    }

    public boolean isSuggestionsEnabled() {
        return false;
    }
}
