/*
 * A list that only accepts a TreeViewAdapter; when one is set, it also installs the click listener
 * that handles tree items.
 */
package com.vallenix.tutor.ui.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.vallenix.android.tutorcommon.ui.magic.MagicListView;

public class TreeViewList extends MagicListView
{
    TreeViewAdapter<?> treeAdapter;

    public TreeViewList(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public TreeViewList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TreeViewList(Context context)
    {
        super(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // Null is passed through to clear the adapter, and treeAdapter keeps its last value.
        if (adapter == null)
        {
            super.setAdapter(null);
        }
        else if (adapter instanceof TreeViewAdapter)
        {
            treeAdapter = (TreeViewAdapter<?>) adapter;
            setOnItemClickListener(new TreeItemClickListener(this));
            super.setAdapter(treeAdapter);
        }
        else
        {
            // Any other adapter type is rejected with an exception, and the current adapter stays
            // in place.
            throw new InvalidAdapterException("The adapter is not of TreeViewAdapter type");
        }
    }
}
