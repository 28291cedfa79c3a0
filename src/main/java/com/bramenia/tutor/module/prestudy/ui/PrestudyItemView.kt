/*
 * A FrameLayout row that inflates its layout when constructed and fills its child views each time
 * a non-null preStudy is assigned. The setter sets the red dot and title format from the
 * completion status. It picks the description string from the error flag or the mode, and hides
 * the arrow for error items. Child lookups go through a lazily created map, so each id's
 * findViewById runs once.
 */
package com.bramenia.tutor.module.prestudy.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.util.ColorResources
import com.bramenia.tutor.model.common.episode.PreStudy
import com.bramenia.tutor.module.prestudy.PrestudyResources
import com.bramenia.tutor.module.prestudy.model.PrestudyItem

class PrestudyItemView(context: Context) : FrameLayout(context) {
    /**
     * Maps view ids to found views; it stays null until the first lookup, which happens only when
     * a non-null preStudy is set.
     */
    private var viewCache: HashMap<Int, View>? = null

    var preStudy: PrestudyItem? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves the views showing the previous item's content.
            if (value != null) {
                if (value.status == PreStudy.StudentPrestudyStatus.NOT_FINISHED) {
                    (findCachedView(PrestudyResources.ViewIds.prestudyRedPoint) as ImageView).visibility = View.VISIBLE
                    (findCachedView(PrestudyResources.ViewIds.prestudyTitle) as TextView).text = ColorResources.getString(PrestudyResources.StringIds.tutor_prestudy_space_holder, value.title)
                } else {
                    (findCachedView(PrestudyResources.ViewIds.prestudyRedPoint) as ImageView).visibility = View.GONE
                    (findCachedView(PrestudyResources.ViewIds.prestudyTitle) as TextView).text = value.title
                }
                // The error case overrides every mode and shows only the status text. A mode other
                // than 1 to 4 leaves the description text unchanged from the last item.
                if (value.isError) {
                    (findCachedView(PrestudyResources.ViewIds.prestudyDesc) as TextView)
                            .text = value.status.desc
                } else if (value.prestudyMode == 1) {
                    (findCachedView(PrestudyResources.ViewIds.prestudyDesc) as TextView)
                            .text = ColorResources.getString(PrestudyResources.StringIds.tutor_prestudy_video_sheet, value.exerciseNum, value.status.desc)
                } else if (value.prestudyMode == 2) {
                    (findCachedView(PrestudyResources.ViewIds.prestudyDesc) as TextView)
                            .text = ColorResources.getString(PrestudyResources.StringIds.tutor_prestudy_sheet_video, value.exerciseNum, value.status.desc)
                } else if (value.prestudyMode == 3) {
                    (findCachedView(PrestudyResources.ViewIds.prestudyDesc) as TextView)
                            .text = ColorResources.getString(PrestudyResources.StringIds.tutor_prestudy_only_video, value.status.desc)
                } else if (value.prestudyMode == 4) {
                    (findCachedView(PrestudyResources.ViewIds.prestudyDesc) as TextView)
                            .text = ColorResources.getString(PrestudyResources.StringIds.tutor_prestudy_only_sheet, value.exerciseNum, value.status.desc)
                }
                (findCachedView(PrestudyResources.ViewIds.prestudyArrow) as ImageView)
                        .visibility = if (value.isError) View.GONE else View.VISIBLE
            }
        }

    init {
        // Inflates the layout directly into this FrameLayout, so the setter's lookups find the
        // children by id.
        View.inflate(context, PrestudyResources.LayoutIds.tutor_adapter_prestudy_item, this)
    }

    private fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Each id is searched for once; later calls return the stored view without walking the
        // hierarchy again.
        return viewCache?.getOrPut(viewId) { findViewById(viewId) }
    }
}
