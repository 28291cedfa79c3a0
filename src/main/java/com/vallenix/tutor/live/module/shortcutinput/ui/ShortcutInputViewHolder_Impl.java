/*
 * Finds the shortcut-input container and grid panel inside the view returned by getContainerView.
 * Each getter looks its view up on the first request and caches it. A null result is not kept, so
 * the next call searches again. The constructor passes the stub and inflation callback to the
 * parent unchanged.
 */
package com.vallenix.tutor.live.module.shortcutinput.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;

import com.vallenix.tutor.live.LiveResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShortcutInputViewHolder_Impl extends ShortcutInputViewHolder {
    private View container;
    private GridView panel;

    public ShortcutInputViewHolder_Impl(ViewStub stub, Function1<? super ShortcutInputViewHolder, Unit> onStubInflated) {
        super(stub, onStubInflated);
    }

    @Override
    public View getContainer() {
        if (this.container == null) {
            this.container = getContainerView().findViewById(LiveResources.IdRes.live_shortcut_input_container);
        }
        return this.container;
    }

    @Override
    public GridView getPanel() {
        if (this.panel == null) {
            this.panel = (GridView) getContainerView().findViewById(LiveResources.IdRes.live_shortcut_input_panel);
        }
        return this.panel;
    }
}
