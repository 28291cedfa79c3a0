/*
 * Shows a single chat emotion message in a vertical LinearLayout that inflates a text view and an
 * image view. The image comes from ChatEmojiHelper's static drawable id for the given code.
 */
package com.vallenix.tutor.live.module.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.live.R

class EmotionMessageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    private val textView: TextView
    private val imageView: ImageView

    init {
        // Inflates into this view, so the lookups below find the inflated children, and the !!
        // makes a missing id fail at construction.
        View.inflate(context, R.layout.live_view_chat_emotion_message, this)
        textView = findViewById(R.id.live_text)!!
        imageView = findViewById(R.id.live_emotion_message_image)!!
        orientation = VERTICAL
    }

    // Shows the user name with the emotion image, or only the hint text for an unknown emotion type.
    fun showEmotionMessage(emotionType: String?, userName: CharSequence, hintStr: CharSequence) {
        // A null type returns without touching the views, so whatever was shown before stays.
        emotionType ?: return
        val emotionDrawable = ChatEmojiHelper.getStaticDrawableId(emotionType)
        if (emotionDrawable == null) {
            // Each branch sets both the text and the image visibility, so every call fully
            // replaces the earlier state.
            imageView.visibility = View.GONE
            textView.text = hintStr
        } else {
            textView.text = userName
            imageView.visibility = View.VISIBLE

            imageView.setImageResource(emotionDrawable)
        }
    }
}
