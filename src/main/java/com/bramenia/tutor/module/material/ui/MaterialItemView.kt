/*
 * Displays one episode material as a row: it inflates the same item layout used for folder rows,
 * and each assignment to materialItem rebinds the icon, the filename and a size line. Binding
 * happens only through the setter, so the views stay blank until a non-null material is assigned.
 */
package com.bramenia.tutor.module.material.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.tutor.infra.storage.StorageSizeUtils
import com.bramenia.tutor.model.common.episode.EpisodeMaterial
import com.bramenia.tutor.module.material.R

class MaterialItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var materialItem: EpisodeMaterial? = null
        set(value) {
            field = value
            // Null is ignored, leaving the previously bound material's icon and text on screen.
            value?.let { bindMaterial(it) }
        }

    init {
        View.inflate(context, R.layout.tutor_adapter_material_item, this)
    }

    /**
     * Each call rebinds the icon, title and description together, so a recycled view never mixes
     * fields from two materials.
     */
    private fun bindMaterial(material: EpisodeMaterial) {
        bindIcon(material)
        bindTitle(material)
        bindDesc(material)
    }


    /**
     * The icon is set on every bind, unlike the folder row, because it depends on the material's
     * type.
     */
    private fun bindIcon(material: EpisodeMaterial) {
        findViewById<ImageView>(R.id.typeIcon).setImageResource(
                when (material.type) {
                    EpisodeMaterial.Type.pdf -> R.drawable.tutor_icon_material_type_pdf
                    EpisodeMaterial.Type.image -> R.drawable.tutor_icon_material_type_image
                    EpisodeMaterial.Type.video -> R.drawable.tutor_icon_material_type_video
                    else -> R.drawable.tutor_icon_material_type_others
                })

    }

    private fun bindTitle(material: EpisodeMaterial) {
        findViewById<TextView>(R.id.materialTitle).text = material.filename
    }

    private fun bindDesc(material: EpisodeMaterial) {
        // The raw size is converted to a display unit by StorageSizeUtils before it is formatted
        // into the text.
        findViewById<TextView>(R.id.materialDesc).text =
                String.format("", StorageSizeUtils.getSizeInUnit(material.size))
    }
}
