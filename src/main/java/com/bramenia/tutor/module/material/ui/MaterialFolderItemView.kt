/*
 * Displays a lesson's episode as a folder row: the shared material-item layout is inflated once
 * with a folder icon, and assigning lessonMaterialItem fills in the title and the count of
 * contained materials.
 */
package com.bramenia.tutor.module.material.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.tutor.module.material.R
import com.bramenia.tutor.module.material.model.LessonMaterialListItem

class MaterialFolderItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var lessonMaterialItem: LessonMaterialListItem? = null
        set(value) {
            field = value
            // Assigning null keeps whatever text the views showed before, so a reused view is not
            // cleared.
            value?.let { bindItem(value) }
        }

    init {
        View.inflate(context, R.layout.tutor_adapter_material_item, this)
        // Set once at construction because this view only ever represents folders, so binding
        // never changes the icon.
        findViewById<ImageView>(R.id.typeIcon).setImageResource(R.drawable.tutor_icon_material_type_folder)
    }

    private fun bindItem(item: LessonMaterialListItem) {
        bindTitle(item)
        bindDesc(item)
    }

    @SuppressLint("")
    private fun bindTitle(item: LessonMaterialListItem) {
        // The ordinal is zero-based but shown one-based: ordinal 0 with episodeName "Intro"
        // displays "1.Intro".
        findViewById<TextView>(R.id.materialTitle).text = "${item.ordinal + 1}.${item.episodeName}"
    }

    @SuppressLint("")
    private fun bindDesc(item: LessonMaterialListItem) {
        // A null episodeMaterials list counts as zero materials rather than failing.
        findViewById<TextView>(R.id.materialDesc).text = "${item.episodeMaterials?.size ?: 0}"
    }
}
