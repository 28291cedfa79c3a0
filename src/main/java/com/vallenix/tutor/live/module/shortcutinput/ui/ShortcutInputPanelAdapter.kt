/*
 * Feeds ShortcutInputPanelItem values to a grid, one view per item. Image items get an ImageView
 * that Picasso fills from the downloaded imageFile when there is one, and otherwise from the
 * built-in drawable id. Text items get a TextView that shows content. A recycled view is reused
 * only when it has the right class, and the separate view types keep the grid from handing an
 * ImageView to a text slot.
 */
package com.vallenix.tutor.live.module.shortcutinput.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.squareup.picasso.Picasso

class ShortcutInputPanelAdapter(private val context: Context, private val panelItems: List<ShortcutInputPanelItem>) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = panelItems[position]
        if (item.isImage) {
            val imageItemView = (convertView as? ImageView) ?:
            (LayoutInflater.from(context).inflate(R.layout.live_view_shortcut_input_panel_image_item, parent, false) as ImageView)

            if (item.imageFile != null) {
                Picasso.with(context).load(item.imageFile).into(imageItemView)
            } else {
                Picasso.with(context).load(item.imageResourceId).into(imageItemView)
            }
            return imageItemView
        }
        val textItemView = convertView as? TextView ?:
        (LayoutInflater.from(context).inflate(R.layout.live_view_shortcut_input_panel_text_item, parent, false) as TextView)
        textItemView.text = item.content
        return textItemView
    }

    fun getItemAt(position: Int) = panelItems.getOrNull(position)

    /**
     * Returns the position itself, not the item. Callers that need the item use getItemAt, which
     * gives null for an out-of-range position.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() =  panelItems.size

    override fun getViewTypeCount() = ShortcutInputPanelItemType.values().size

    // View types must lie in 0 until getViewTypeCount(), so map the item type to its enum position.
    override fun getItemViewType(position: Int) = ShortcutInputPanelItemType.values().indexOfFirst { it.type == panelItems[position].type }
}
