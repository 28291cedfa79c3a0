/*
 * Wraps a list item view with optional dividers above and below it. The wrapper acts as Checkable
 * by passing the check state to the item whenever the item is itself Checkable.
 */
package com.zensazo.android.common.ui.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Checkable;

import com.zensazo.android.common.layout.YtkLinearLayout;

public class DividerWrapper extends YtkLinearLayout implements Checkable {

    // widget components

    // 包装列表项
    private View listItem;

    // 上下分割线
    private ListDivider aboveDivider;
    private ListDivider belowDivider;

    protected DividerWrapper() {
        super(null);
    }

    // public methods

    @Nullable
    public ListDivider getAboveDivider() {
        return aboveDivider;
    }

    @NonNull
    public View getListItem() {
        return listItem;
    }

    @Nullable
    public ListDivider getBelowDivider() {
        return belowDivider;
    }

    // 实现Checkable转发
    @Override
    public void setChecked(boolean checked) {
        // If the item is not Checkable, the call is ignored.
        if (listItem instanceof Checkable) {
            ((Checkable) listItem).setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        if (listItem instanceof Checkable) {
            return ((Checkable) listItem).isChecked();
        }

        // Reports unchecked whenever the item cannot hold a check state.
        return false;
    }

    @Override
    public void toggle() {
        // Toggling goes through the two forwarding methods, so it has no effect on an item that is
        // not Checkable.
        setChecked(!isChecked());
    }
}
