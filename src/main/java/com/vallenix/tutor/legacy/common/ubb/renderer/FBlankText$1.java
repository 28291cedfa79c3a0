package com.vallenix.tutor.legacy.common.ubb.renderer;

import android.view.KeyEvent;
import android.view.View;

import com.vallenix.tutor.legacy.common.base.activity.FbActivity;
import com.vallenix.tutor.legacy.common.base.event.ActionEvent;

/**
 * On the last blank, releasing Enter posts an event so the screen can move on; the key is never
 * consumed.
 */
public final class FBlankText$1
    implements android.view.View.OnKeyListener
{

    final FBlankText text;

    public FBlankText$1(FBlankText fblanktext)
    {
        text = fblanktext;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Action 1 is ACTION_UP and key 66 is KEYCODE_ENTER, so the event fires once per key
        // release.
        if (text.last && event.getAction() == 1 && keyCode == 66)
        {
            ((FbActivity)text.getContext()).getEventBus().post(new ActionEvent("last.blank.key.enter"));
        }
        return false;
    }
}
